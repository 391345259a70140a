/*
 * The intent's type extra picks the field to edit, initData fills the box from the user in
 * UserToken, and save sends the trimmed text through UserInfoPresenter.modify. Success shows a
 * toast and closes; failure only toasts.
 */
package xyz.zenrino.xiaole.userinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import xyz.zenrino.xiaole.base.component.BaseActivity;
import xyz.zenrino.xiaole.base.toastcompat.ToastManager;
import xyz.zenrino.xiaole.modle.UserToken;
import xyz.zenrino.xiaole.modle.bean.User;
import xyz.zenrino.xiaole.student.R;

/**
 * Edits the nickname (extra type 1) or the brief (type 2) of the logged-in user.
 */
public class UserInfoTextEditActivity extends BaseActivity implements IUserInfoView {

    private EditText editText;
    private String field;
    private UserInfoPresenter userInfoPresenter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_text_edit;
    }

    @Override
    protected void initView() {
        editText = findViewById(R.id.edit_text);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so text of only spaces counts as empty and is not sent.
                String text = editText.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastManager.getInstance().showToast("内容不能为空");
                } else {
                    userInfoPresenter.modify(field, text);
                }
            }
        });
        // Created at the end of initView; the save listener reads it only when clicked.
        userInfoPresenter = new UserInfoPresenter(this);
    }

    @Override
    protected void initData(Intent intent) {
        User user = UserToken.getDefault().getUser();
        // A missing extra defaults to 1, the nickname; any other value, not only 2, edits the
        // brief.
        boolean nick = intent.getIntExtra("type", 1) == 1;
        field = nick ? "nickName" : "brief";
        ((TextView) findViewById(R.id.title)).setText(nick ? "修改昵称" : "修改简介");
        editText.setText(nick ? user.getNickName() : user.getBrief());
    }

    /**
     * Nothing to redraw: the screen closes on success instead.
     */
    @Override
    public void freshUserInfoView(User user) {
    }

    @Override
    public void showModifyInfoSuccess() {
        ToastManager.getInstance().showToast("修改成功");
        // Closes only after success; on failure the text stays for another try.
        finish();
    }

    @Override
    public void onFail(int code, String errorMsg) {
        ToastManager.getInstance().showToast(errorMsg);
    }

    @Override
    public void showErrorPage() {
    }
}
