/*
 * On the login tap, reads the phone and password from the form, checks that both are filled and
 * sends them through the user model. On success the returned user and token are saved to
 * UserToken, the main class registered in AppContext opens and the login screen finishes. On
 * failure the message is shown as a toast and the screen stays.
 */
package xyz.zenrino.xiaole.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import xyz.zenrino.xiaole.AppContext;
import xyz.zenrino.xiaole.base.component.BaseActivity;
import xyz.zenrino.xiaole.base.toastcompat.ToastManager;
import xyz.zenrino.xiaole.modle.DataCallBack;
import xyz.zenrino.xiaole.modle.UserToken;
import xyz.zenrino.xiaole.modle.bean.UserLogin;
import xyz.zenrino.xiaole.modle.impl.UserModleImpl;
import xyz.zenrino.xiaole.student.R;

/**
 * Phone and password login; the user and token are kept in UserToken and the app's main screen
 * opens.
 */
public class LoginActivity extends BaseActivity {

    private EditText phone;
    private EditText password;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        phone = findViewById(R.id.phone);
        password = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is trimmed but the password is not, so spaces in a password are kept,
                // while a phone of only spaces counts as empty.
                login(phone.getText().toString().trim(), password.getText().toString());
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
    }

    private void login(String phoneText, String passwordText) {
        // The phone is checked before the password, so when both are empty only the phone prompt
        // shows.
        if (TextUtils.isEmpty(phoneText)) {
            ToastManager.getInstance().showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(passwordText)) {
            ToastManager.getInstance().showToast("请输入密码");
            return;
        }
        new UserModleImpl().login(phoneText, passwordText, new DataCallBack<UserLogin>() {
            @Override
            public void onGetData(UserLogin data) {
                UserToken.getDefault().save(data.user, data.token);
                // The main class comes from AppContext.init, which must have run before a login
                // succeeds.
                startActivity(new Intent(LoginActivity.this, AppContext.getAppContext().getMainClass()));
                finish();
            }

            @Override
            public void onFail(int code, String errorMessage) {
                ToastManager.getInstance().showToast(errorMessage);
            }
        });
    }
}
