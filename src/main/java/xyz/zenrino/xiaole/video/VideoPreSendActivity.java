/*
 * Shows the recorded clip's screenshot and, when send is pressed, hands the video and screenshot
 * paths to VideoUpload, which answers through the listener methods below. Progress fills the bar.
 * On success the returned id and cover are posted to "video/save" with the user's token, and only
 * that post's answer sets the success text. A failure from either the upload or the save shows its
 * message and enables send again, so the user can retry. The uploader is created in initView and
 * released in onDestroy.
 */
package xyz.zenrino.xiaole.video;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;

import java.io.File;

import xyz.zenrino.xiaole.base.component.TitledActivity;
import xyz.zenrino.xiaole.modle.DataCallBack;
import xyz.zenrino.xiaole.modle.ModleUtil;
import xyz.zenrino.xiaole.modle.UserToken;
import xyz.zenrino.xiaole.modle.upload.VideoUpload;
import xyz.zenrino.xiaole.modle.upload.VideoUploadListener;
import xyz.zenrino.xiaole.student.R;

/** The recorded video's thumbnail; send uploads it and saves it as the student's video. */
public class VideoPreSendActivity extends TitledActivity implements VideoUploadListener {

    /**
     * Path of the recorded video, read from the recorder's extras; its file name becomes the saved
     * title.
     */
    private String video;
    private String thumb;
    private TextView status;
    private VideoUpload videoUpload;

    @Override
    protected String getPageTitle() {
        return "发送视频";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_upload;
    }

    @Override
    protected void initView() {
        super.initView();
        status = findViewById(R.id.status);
        ((TextView) findViewById(R.id.send)).setText("发送");
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled so a second tap cannot start another upload while one runs; onFail
                // enables it again.
                v.setEnabled(false);
                videoUpload.upload(video, thumb, VideoPreSendActivity.this);
            }
        });
        // Reads the logged-in user's token once, when the view is set up.
        videoUpload = new VideoUpload(this, UserToken.getDefault().getToken());
    }

    @Override
    protected void initData(Intent intent) {
        video = intent.getStringExtra(MediaRecorderActivity.VIDEO_URI);
        thumb = intent.getStringExtra(MediaRecorderActivity.VIDEO_SCREENSHOT);
        ((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(thumb));
    }

    /**
     * Multiplies before dividing, in long, to get a 0–100 value: 102400 of 250000 bytes gives
     * 10240000 / 250000 = 40.
     */
    @Override
    public void onProgress(long uploadedSize, long totalSize) {
        ((ProgressBar) findViewById(R.id.progress)).setProgress((int) (uploadedSize * 100 / totalSize));
    }

    @Override
    public void onSuccess(String vid, String coverUrl) {
        // A null cover is sent as an empty string, and the title is the video file's name, so
        // ".../v.mp4" is saved as "v.mp4".
        ModleUtil.post("video/save", UserToken.getDefault().getToken(), Object.class, new DataCallBack<Object>() {
            @Override
            public void onGetData(Object data) {
                status.setText("发送成功");
            }

            @Override
            public void onFail(int code, String errorMessage) {
                // Turns the save's int code into a string so upload and save failures share the
                // activity's onFail.
                VideoPreSendActivity.this.onFail("" + code, errorMessage);
            }
        }, "vid", vid, "cover", coverUrl == null ? "" : coverUrl, "title", new File(video).getName());
    }

    @Override
    public void onFail(String code, String message) {
        status.setText(message);
        findViewById(R.id.send).setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoUpload.release();
    }
}
