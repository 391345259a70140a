/*
 * Video upload callbacks: byte progress, vid and cover URL, or a text error code.
 */
package xyz.zenrino.xiaole.modle.upload;

public interface VideoUploadListener {

    void onProgress(long uploadedSize, long totalSize);

    void onSuccess(String vid, String coverUrl);

    void onFail(String code, String message);
}
