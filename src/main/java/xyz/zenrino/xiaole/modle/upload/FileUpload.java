package xyz.zenrino.xiaole.modle.upload;

import android.content.Context;

public class FileUpload {

    public FileUpload(Context context, String bucket, String endPoint) {
    }

    public void upload(String path, FileUploadListener listener) {
    }

    public interface FileUploadListener {
        void onProgress(long currentSize, long totalSize);

        void onSuccess(String url);

        void onFail(String message);
    }
}
