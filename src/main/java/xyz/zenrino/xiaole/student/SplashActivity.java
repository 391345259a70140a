/*
 * Full-screen launch screen that sets up push notification settings. After a fixed delay it goes
 * to either an advert or the login screen. The first-launch flag from SpUtil picks the branch. On
 * the advert branch the presenter's result comes back through onAdvert. Every path finishes this
 * activity.
 */
package xyz.zenrino.xiaole.student;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import xyz.zenrino.xiaole.advert.AdvertActivity;
import xyz.zenrino.xiaole.advert.ILaunchView;
import xyz.zenrino.xiaole.advert.LaunchPresenter;
import xyz.zenrino.xiaole.base.component.BaseActivity;
import xyz.zenrino.xiaole.base.push.PushSettings;
import xyz.zenrino.xiaole.base.utils.SpUtil;
import xyz.zenrino.xiaole.base.utils.TaskPool;
import xyz.zenrino.xiaole.login.LoginActivity;

public class SplashActivity extends BaseActivity implements ILaunchView{

    private ImageView imageView;
    private LaunchPresenter launchPresenter;

    @Override
    protected void initData(Intent intent) {

    }

    @Override
    protected void initView() {
        imageView = findViewById(R.id.drawable);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is installed, so both calls run ahead
        // of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // The launcher icon and PushDispatcher.notifyId are used for notifications, so later
        // pushes reuse one id that PushDispatcher can cancel.
        PushSettings.pushSettings().init(getApplicationContext(),R.mipmap.ic_launcher);
        PushSettings.pushSettings().setNotifyId(PushDispatcher.notifyId);
        launchPresenter = new LaunchPresenter(this);
        // After a 2500 ms pause, the flag loaded by SpUtil.loadStudentFirst decides whether to
        // fetch an advert or go straight to login.
        TaskPool.myPool().postTaskOnMainDelay(new Runnable() {
            @Override
            public void run() {

                if (SpUtil.loadStudentFirst(SplashActivity.this)){
                    launchPresenter.getAdvert();
                }else{
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }
            }
        },2500L);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void onAdvert(List<String> data) {
        // A null or empty list skips the advert and goes straight to login.
        if (data != null && data.size()>0){
            Intent intent = new Intent(this, AdvertActivity.class);
            // The cast requires the presenter to return an actual ArrayList.
            intent.putStringArrayListExtra("urls", (ArrayList<String>) data);
            startActivity(intent);
            finish();
        }else{
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
