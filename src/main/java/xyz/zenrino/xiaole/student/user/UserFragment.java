/*
 * Shows the signed-in user's name and avatar at the top of a profile tab and routes each menu row
 * to its screen: profile details, videos, settings, membership, invitations and JiFenShopActivity.
 * The header is filled from the user cached in UserToken on every onStart. It is filled again when
 * UserInfoPresenter, which initView creates and asks for the user once, calls freshUserInfoView.
 * The presenter's modify-success, failure and error-page callbacks do nothing here.
 */
package xyz.zenrino.xiaole.student.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import xyz.zenrino.xiaole.base.component.BaseFragment;
import xyz.zenrino.xiaole.invite.InviteActivity;
import xyz.zenrino.xiaole.modle.UserToken;
import xyz.zenrino.xiaole.modle.bean.User;
import xyz.zenrino.xiaole.settings.SettingsActivity;
import xyz.zenrino.xiaole.student.R;
import xyz.zenrino.xiaole.student.jifenshop.JiFenShopActivity;
import xyz.zenrino.xiaole.student.member.MemberPageActivity;
import xyz.zenrino.xiaole.userinfo.IUserInfoView;
import xyz.zenrino.xiaole.userinfo.UserInfoPresenter;
import xyz.zenrino.xiaole.video.MyVideoActivity;

public class UserFragment extends BaseFragment implements IUserInfoView {
    private ImageView userAvatar;
    private TextView userName;

    private UserInfoPresenter userInfoPresenter;

    @Override
    public void initView() {
        userName = findViewById(R.id.user_name);
        userAvatar = findViewById(R.id.user_pic);
        findViewById(R.id.user_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.video_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyVideoActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.settings_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.layout_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MemberPageActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.layout_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The invite screen is opened through InviteActivity's own static helper rather
                // than through an Intent built here.
                InviteActivity.toActivity(getActivity());
            }
        });

        findViewById(R.id.layout_jifen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), JiFenShopActivity.class);
                startActivity(intent);
            }
        });
        // The presenter is created after all click handlers are wired, and its single getUserInfo
        // request updates only the header, through freshUserInfoView.
        userInfoPresenter = new UserInfoPresenter(this);
        userInfoPresenter.getUserInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-reads UserToken each time the fragment starts, so the header shows whatever user is
        // cached at that moment.
        userName.setText(UserToken.getDefault().getUser().getNickName());
        // Loads through a SimpleTarget whose onResourceReady sets the drawable on userAvatar;
        // DiskCacheStrategy.SOURCE keeps the downloaded original in Glide's disk cache.
        Glide.with(getActivity()).load(UserToken.getDefault().getUser().getAvatar()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.portrait).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                userAvatar.setImageDrawable(resource);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_user;
    }

    @Override
    public void freshUserInfoView(User user) {
        // Ignores the user argument and, like onStart, takes the name and avatar from the user
        // cached in UserToken.
        userName.setText(UserToken.getDefault().getUser().getNickName());
        Glide.with(getActivity()).load(UserToken.getDefault().getUser().getAvatar()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.portrait).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                userAvatar.setImageDrawable(resource);
            }
        });

    }

    @Override
    public void showModifyInfoSuccess() {

    }


    @Override
    public void onFail(int code, String errorMsg) {

    }

    @Override
    public void showErrorPage() {

    }
}
