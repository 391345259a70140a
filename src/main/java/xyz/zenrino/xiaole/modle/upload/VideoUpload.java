/*
 * Uploads a video to the VOD service with STS credentials, then uploads its cover image through
 * FileUpload and reports both to a VideoUploadListener. The constructor creates the upload client,
 * asks for a token at once and starts a network watcher that pauses the client when the network
 * drops and resumes it on reconnect. upload fetches a token first if none is held; uploadVideo
 * then initializes the client with the token, queues the file and starts it. When the video
 * finishes, the cover upload runs on the main thread; an expired token triggers a fresh fetch and
 * resumeWithToken.
 */
package xyz.zenrino.xiaole.modle.upload;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.vod.upload.ResumableVODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;

import java.io.File;

import xyz.zenrino.xiaole.base.utils.NetWatchdog;
import xyz.zenrino.xiaole.base.utils.TaskPool;
import xyz.zenrino.xiaole.modle.bean.StsToken;

public class VideoUpload implements StsTokenListener{

    private static final String TAG = "VideoUpload";
    /**
     * Watches connectivity for the life of this object; only release stops it.
     */
    private final NetWatchdog netWatchdog;
    private StsTokenProvider tokenProvider;
    /**
     * Latest STS credentials. They stay null until a token arrives, and upload checks them to
     * decide whether to fetch one first.
     */
    private StsToken currentToken;
    /**
     * One client serves every upload; each uploadVideo call re-initializes it with the current
     * token and a new callback.
     */
    private VODUploadClient vodUploadClient;
    private Context context;
    private String token;
    /**
     * Cover-image uploader, built from the first token's OSS bucket and endpoint and then kept
     * even when later tokens arrive.
     */
    private FileUpload fileUpload;


    public VideoUpload(Context context,String token){
        this.token = token;
        this.context = context;
        OSSLog.enableLog();
        vodUploadClient = new VODUploadClientImpl(context.getApplicationContext());
        tokenProvider = new StsTokenProvider(token,this);
        // Requested here so a token is usually ready before the first upload; the result arrives
        // in onTokenFresh.
        tokenProvider.getToken();
        netWatchdog = new NetWatchdog(context);
        // Pausing on loss and resuming on reconnect lets an in-flight upload carry on where it
        // stopped.
        netWatchdog.setNetConnectedListener(new NetWatchdog.NetConnectedListener() {
            @Override
            public void onReNetConnected(boolean isReconnect) {
                if (vodUploadClient != null){
                    vodUploadClient.resume();
                }
            }

            @Override
            public void onNetUnConnected() {
                if (vodUploadClient != null){
                    vodUploadClient.pause();
                }
            }
        });
        netWatchdog.startWatch();
    }


    @Override
    public void onTokenFresh(StsToken stsToken) {
        currentToken = stsToken;
        // Only the first token builds the FileUpload; later refreshes just replace currentToken.
        if (fileUpload == null){
            fileUpload = new FileUpload(context,stsToken.getOss().getBucket(),stsToken.getOss().getEndPoint());
        }
    }

    /**
     * A failed fetch here leaves currentToken null, so the next upload call fetches again.
     */
    @Override
    public void onTokenFailed(int code, String errorMessage) {

    }

    /**
     * Call when done with this object; otherwise the watcher keeps listening and the client keeps
     * running.
     */
    public void release(){
        if (null != vodUploadClient) {
            vodUploadClient.stop();
        }
        if (netWatchdog != null) {
            netWatchdog.stopWatch();
        }
    }

    /**
     * Entry point; the listener gets progress, then onSuccess with the video id and cover url, or
     * onFail.
     */
    public void upload(final String videoPath, final String imagePath, final VideoUploadListener uploadListener){
        if (currentToken == null){
            tokenProvider.getToken(new StsTokenListener() {
                @Override
                public void onTokenFresh(StsToken stsToken) {
                    currentToken = stsToken;
                    if (fileUpload == null){
                        fileUpload = new FileUpload(context,stsToken.getOss().getBucket(),stsToken.getOss().getEndPoint());
                    }
                    // Re-entering upload now takes the else branch, because currentToken is set.
                    upload(videoPath,imagePath,uploadListener);
                }

                @Override
                public void onTokenFailed(int code, String errorMessage) {
                    // The numeric token error code is passed on as a string, e.g. 401 becomes
                    // "401".
                    uploadListener.onFail(""+code,errorMessage);
                }
            });
        }else{
            uploadVideo(imagePath,videoPath,uploadListener);
        }
    }

    /**
     * Runs only after the video upload finished, so vid is the id the service returned.
     */
    private void uploadCover(String imagePath,final String vid,final VideoUploadListener uploadListener){
        fileUpload.upload(imagePath, new FileUpload.FileUploadListener() {
            @Override
            public void onProgress(long currentSize, long totalSize) {

            }

            @Override
            public void onSuccess(String url) {
                if (uploadListener != null){
                    uploadListener.onSuccess(vid,url);
                }
            }

            @Override
            public void onFail(String message) {
                // A failed cover upload still reports success, with the video id and a null url,
                // so the caller gets the vid either way.
                if (uploadListener != null){
                    uploadListener.onSuccess(vid,null);
                }
            }
        });
    }

    /**
     * Needs currentToken to be non-null; upload guarantees this before calling.
     */
    private void uploadVideo(final String imagePath, final String videoPath, final VideoUploadListener uploadListener){
        ResumableVODUploadCallback callback = new ResumableVODUploadCallback() {

            @Override
            public void onUploadFinished(UploadFileInfo info, final VodUploadResult result) {
                super.onUploadFinished(info, result);

                // The finish, failure and progress callbacks are all posted through TaskPool to
                // the main thread, so the listener runs there.
                TaskPool.myPool().postTaskOnMain(new Runnable() {
                    @Override
                    public void run() {
                        uploadCover(imagePath,result.getVideoid(),uploadListener);
                    }
                });

            }

            @Override
            public void onUploadFailed(UploadFileInfo info, final String code, final String message) {
                OSSLog.logError("onfailed ------------------ "+info.getFilePath() + " " + code + " " + message);
                TaskPool.myPool().postTaskOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (uploadListener != null){
                            uploadListener.onFail(code,message);
                        }
                    }
                });
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, final long uploadedSize, final long totalSize) {
                OSSLog.logDebug("onProgress ------------------ "+info.getFilePath() + " " + uploadedSize + " " + totalSize);

                TaskPool.myPool().postTaskOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (uploadListener != null){
                            uploadListener.onProgress(uploadedSize,totalSize);
                        }
                    }
                });

            }

            @Override
            public void onUploadTokenExpired() {
                OSSLog.logError("onExpired ------------- " );
                // fetch a fresh STS token and resume the upload with it
                tokenProvider.clearToken();
                tokenProvider.getToken(new StsTokenListener() {
                    @Override
                    public void onTokenFresh(StsToken stsToken) {
                        currentToken = stsToken;
                        if (vodUploadClient != null){
                            // Passing the new credentials and expiration lets the paused upload
                            // continue instead of starting over.
                            vodUploadClient.resumeWithToken(currentToken.getAccessKeyId(), currentToken.getAccessKeySecret(),
                                    currentToken.getSecurityToken(), currentToken.getExpiration());
                        }
                    }

                    @Override
                    public void onTokenFailed(int code, String errorMessage) {
                        uploadListener.onFail(""+code,errorMessage);
                    }
                });
            }

            @Override
            public void onUploadRetry(String code, String message) {
                OSSLog.logError("onUploadRetry ------------- " );

            }
        };

        // init binds this callback, so the callback of the most recent uploadVideo call receives
        // the events.
        vodUploadClient.init(currentToken.getAccessKeyId(), currentToken.getAccessKeySecret(),
                currentToken.getSecurityToken(), currentToken.getExpiration(), callback);
        // Parts of 102400 bytes: a 1,048,576-byte file becomes 10 full parts plus one of 24,576
        // bytes.
        vodUploadClient.setPartSize(100*1024);
        final VodInfo vodInfo = new VodInfo();
        // The title is the bare file name, e.g. "/sdcard/v/clip.mp4" gives "clip.mp4".
        vodInfo.setTitle(new File(videoPath).getName());
        vodInfo.setDesc("");
        vodInfo.setCateId(1);
        vodInfo.setIsProcess(true);
        vodInfo.setIsShowWaterMark(false);
        vodInfo.setPriority(7);
        vodUploadClient.addFile(videoPath, vodInfo);
        // start comes after addFile so the queued file is uploaded.
        vodUploadClient.start();
    }
}
