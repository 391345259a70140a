/*
 * Profile-details screen that shows the cached user's nickname, gender and avatar and opens an
 * editor for each field. The nickname and brief rows open UserInfoTextEditActivity with type 1 or
 * 2, and the avatar row opens UserAvatarActivity. The gender row opens a two-choice dialog that
 * sends the choice straight to UserInfoPresenter.setGender. Fields are filled from UserToken on
 * every onStart and from the user the presenter passes to freshUserInfoView, and the presenter's
 * success and failure messages are shown as toasts.
 */
package xyz.zenrino.xiaole.student.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import xyz.zenrino.xiaole.base.component.BaseActivity;
import xyz.zenrino.xiaole.base.toastcompat.ToastManager;
import xyz.zenrino.xiaole.base.utils.DialogUtil;
import xyz.zenrino.xiaole.modle.UserToken;
import xyz.zenrino.xiaole.modle.bean.User;
import xyz.zenrino.xiaole.student.R;
import xyz.zenrino.xiaole.userinfo.IUserInfoView;
import xyz.zenrino.xiaole.userinfo.UserAvatarActivity;
import xyz.zenrino.xiaole.userinfo.UserInfoPresenter;
import xyz.zenrino.xiaole.userinfo.UserInfoTextEditActivity;

public class UserInfoActivity extends BaseActivity implements IUserInfoView {
    private ImageView avatar;
    private TextView nick;
    private TextView gender;

    private UserInfoPresenter userInfoPresenter;

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initView() {
        avatar = findViewById(R.id.avatar);
        nick = findViewById(R.id.nick);
        gender = findViewById(R.id.gender);

        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.layout_nick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入编辑昵称
                Intent intent = new Intent(UserInfoActivity.this, UserInfoTextEditActivity.class);
                // The type extra selects which text the editor changes: 1 here for the nickname, 2
                // below for the brief.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        findViewById(R.id.layout_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入编辑头像
                Intent intent = new Intent(UserInfoActivity.this, UserAvatarActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.layout_brief).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入编辑简介
                Intent intent = new Intent(UserInfoActivity.this, UserInfoTextEditActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });

        findViewById(R.id.layout_gender).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择性别
                final DialogUtil.CustomBuilder cb = DialogUtil.CustomBuilder.createBuilder(UserInfoActivity.this, R.layout.dialog_set_gender);
                final ImageView girlIcon = (ImageView) cb.findViewById(R.id.girl_icon);
                final ImageView boyIcon = (ImageView) cb.findViewById(R.id.boy_icon);
                // Preselects the icon that matches the cached gender code; any other code, such as
                // an unset gender, leaves both icons unselected.
                if (UserToken.getDefault().getUser().getGender() == 1){
                    boyIcon.setSelected(true);
                    girlIcon.setSelected(false);
                }else if (UserToken.getDefault().getUser().getGender() == 2){
                    boyIcon.setSelected(false);
                    girlIcon.setSelected(true);
                }
                cb.setViewClick(R.id.layout_boy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each choice updates the icons first and then sends the request at once,
                        // without waiting for the presenter's result.
                        girlIcon.setSelected(false);
                        boyIcon.setSelected(true);

                        // 设置男
                        userInfoPresenter.setGender(1);
                    }
                }).setViewClick(R.id.layout_girl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        girlIcon.setSelected(true);
                        boyIcon.setSelected(false);
                        //设置女
                        userInfoPresenter.setGender(2);
                    }
                });
                cb.show();
            }
        });
        // Created last in initView; the dialog and row handlers read this field only when clicked,
        // after it is set.
        userInfoPresenter = new UserInfoPresenter(this);
        userInfoPresenter.getUserInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity starts, including after an editor screen closes, and redraws
        // the fields from the user cached in UserToken at that moment.
        freshUserInfo(UserToken.getDefault().getUser());
    }

    private void freshUserInfo(User user) {
        // A null user, whether from the cache or from the presenter, leaves the current field
        // contents untouched.
        if (user == null) {
            return;
        }
        nick.setText(user.getNickName());
        // Code 1 maps to 男 and code 2 maps to 女; any other value, for example 0, falls to the 未知
        // default.
        int genderCode = user.getGender();
        if (genderCode == 1) {
            gender.setText("男");
        } else if (genderCode == 2) {
            gender.setText(" 女");
        }else {
            gender.setText("未知");// 不为1或者2的情况，性别未选择默认值
        }
        // DiskCacheStrategy.SOURCE keeps the original downloaded image in Glide's disk cache, and
        // the portrait drawable shows until the load finishes.
        Glide.with(this).load(user.getAvatar()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.portrait).into(avatar);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void freshUserInfoView(User user) {
        // Presenter results go through the same null-guarded refresh as onStart.
        freshUserInfo(user);
    }

    @Override
    public void showModifyInfoSuccess() {
        ToastManager.getInstance().showToast("修改成功");
    }


    @Override
    public void onFail(int code, String errorMsg) {
        ToastManager.getInstance().showToast(errorMsg);
    }

    @Override
    public void showErrorPage() {

    }
}
