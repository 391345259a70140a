/*
 * Avatar change runs as a chain: a picked image is copied to a cache file, a new StsTokenProvider
 * fetches credentials, FileUpload puts the file into the bucket they name, and the URL is saved
 * through UserInfoPresenter.modify, whose answer refreshes the image. Every failure goes to the
 * status text.
 */
package xyz.zenrino.xiaole.userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;
import xyz.zenrino.xiaole.base.component.TitledActivity;
import xyz.zenrino.xiaole.base.toastcompat.ToastManager;
import xyz.zenrino.xiaole.modle.UserToken;
import xyz.zenrino.xiaole.modle.bean.StsToken;
import xyz.zenrino.xiaole.modle.bean.User;
import xyz.zenrino.xiaole.modle.upload.FileUpload;
import xyz.zenrino.xiaole.modle.upload.StsTokenListener;
import xyz.zenrino.xiaole.modle.upload.StsTokenProvider;
import xyz.zenrino.xiaole.student.R;

/** Shows the avatar; a picked image is uploaded to OSS and saved as the new avatar. */
public class UserAvatarActivity extends TitledActivity implements IUserInfoView, StsTokenListener, FileUpload.FileUploadListener {

    /**
     * One cache file named avatar, overwritten by each pick; onTokenFresh reads its path later, so
     * it is set before the token request starts.
     */
    private File file;
    private final UserInfoPresenter userInfoPresenter = new UserInfoPresenter(this);

    @Override
    protected String getPageTitle() {
        return "头像";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_upload;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.send)).setText("选择图片");
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is not checked in onActivityResult; any OK result there is
                // treated as the picked image.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
            }
        });
        freshUserInfoView(UserToken.getDefault().getUser());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        file = new File(getCacheDir(), "avatar");
        try {
            BufferedSink sink = Okio.buffer(Okio.sink(file));
            // The content URI is copied to a real file since PutObjectRequest here takes a path.
            sink.writeAll(Okio.source(getContentResolver().openInputStream(data.getData())));
            sink.close();
            // A fresh provider per pick, so no cached STS token is reused; its answer lands in
            // onTokenFresh or onTokenFailed.
            new StsTokenProvider(UserToken.getDefault().getToken(), this).getToken();
        } catch (IOException e) {
            onFail(e.getMessage());
        }
    }

    @Override
    public void onTokenFresh(StsToken stsToken) {
        // bucket and endpoint come from the token's oss part; FileUpload then fetches its own STS
        // token before putting.
        new FileUpload(this, stsToken.getOss().getBucket(), stsToken.getOss().getEndPoint()).upload(file.getPath(), this);
    }

    @Override
    public void onTokenFailed(int code, String errorMessage) {
        onFail(errorMessage);
    }

    /**
     * Percent in long math, e.g. 512 of 2048 bytes gives 25; multiplying before dividing keeps it
     * from truncating to 0.
     */
    @Override
    public void onProgress(long currentSize, long totalSize) {
        ((ProgressBar) findViewById(R.id.progress)).setProgress((int) (currentSize * 100 / totalSize));
    }

    @Override
    public void onSuccess(String url) {
        // The upload URL becomes the avatar field; the answer calls freshUserInfoView with the new
        // avatar.
        userInfoPresenter.modify("avatar", url);
    }

    @Override
    public void onFail(String message) {
        ((TextView) findViewById(R.id.status)).setText(message);
    }

    @Override
    public void freshUserInfoView(User user) {
        Glide.with(this).load(user.getAvatar()).placeholder(R.drawable.portrait).into((ImageView) findViewById(R.id.image));
    }

    @Override
    public void showModifyInfoSuccess() {
        ToastManager.getInstance().showToast("修改成功");
    }

    @Override
    public void onFail(int code, String errorMsg) {
        onFail(errorMsg);
    }

    @Override
    public void showErrorPage() {
    }
}
