/*
 * Upload runs in three steps: get STS credentials from a StsTokenProvider, build an OSS client
 * with them, then put the file asynchronously under a key made from the time and file name.
 * Progress, the public URL on success and error messages reach the FileUploadListener through
 * posts to the main thread.
 */
package xyz.zenrino.xiaole.modle.upload;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

import xyz.zenrino.xiaole.base.utils.TaskPool;
import xyz.zenrino.xiaole.modle.UserToken;
import xyz.zenrino.xiaole.modle.bean.StsToken;

/** Puts files into an OSS bucket with the user's STS credentials; answers on the main thread. */
public class FileUpload {

    private final Context context;
    private final String bucket;
    private final String endPoint;
    /**
     * Built when the FileUpload is created, with the token UserToken holds then and no default
     * listener; its cached STS token lives as long as this object.
     */
    private final StsTokenProvider tokenProvider = new StsTokenProvider(UserToken.getDefault().getToken(), null);

    public FileUpload(Context context, String bucket, String endPoint) {
        this.context = context;
        this.bucket = bucket;
        this.endPoint = endPoint;
    }

    public void upload(String path, FileUploadListener listener) {
        tokenProvider.getToken(new StsTokenListener() {
            @Override
            public void onTokenFresh(StsToken t) {
                OSSClient oss = new OSSClient(context, endPoint, new OSSStsTokenCredentialProvider(t.getAccessKeyId(),
                        t.getAccessKeySecret(), t.getSecurityToken()));
                // Example: /a/b.jpg uploaded when currentTimeMillis is 5000 gets key
                // upload/5000_b.jpg; the time prefix makes uploads of one file name differ.
                String key = "upload/" + System.currentTimeMillis() + "_" + new File(path).getName();
                PutObjectRequest request = new PutObjectRequest(bucket, key, path);
                request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                        // The listener is reached through the main thread, so it may update views
                        // from onProgress.
                        TaskPool.myPool().postTaskOnMain(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(currentSize, totalSize);
                            }
                        });
                    }
                });
                oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // presignPublicObjectURL builds the public URL of the key; it is what the
                        // listener gets as the upload's address.
                        done(listener, oss.presignPublicObjectURL(bucket, key), null);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException e, ServiceException se) {
                        // Client errors give their message; otherwise the text carries the service
                        // error's status code.
                        done(listener, null, e != null ? e.getMessage() : "上传失败 " + se.getStatusCode());
                    }
                });
            }

            @Override
            public void onTokenFailed(int code, String errorMessage) {
                // Called directly, not re-posted; the provider's failure already comes from
                // ModleUtil's main-thread post.
                listener.onFail(errorMessage);
            }
        });
    }

    /**
     * A non-null url means success; otherwise message goes to onFail, so callers pass exactly one
     * of the two.
     */
    private static void done(FileUploadListener listener, String url, String message) {
        TaskPool.myPool().postTaskOnMain(new Runnable() {
            @Override
            public void run() {
                if (url != null) {
                    listener.onSuccess(url);
                } else {
                    listener.onFail(message);
                }
            }
        });
    }

    public interface FileUploadListener {
        void onProgress(long currentSize, long totalSize);

        void onSuccess(String url);

        void onFail(String message);
    }
}
