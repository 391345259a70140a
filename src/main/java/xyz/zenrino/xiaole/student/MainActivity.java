/*
 * Hosts the student's four-tab main screen, with pages swapped as fragments in one container. The
 * recorder tab opens a separate recording activity and does not swap pages. Pages are created on
 * first visit, added once, and then only hidden or shown, so each keeps its state. initView also
 * sets up push: a handler that binds the user id as alias, a permission check before the push SDK
 * starts, and the user id for push settings. A PushData extra on the launch intent is handed to
 * PushDispatcher.
 */
package xyz.zenrino.xiaole.student;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.Serializable;
import java.util.List;

import xyz.zenrino.xiaole.base.component.BaseActivity;
import xyz.zenrino.xiaole.base.push.PushData;
import xyz.zenrino.xiaole.base.push.PushHandler;
import xyz.zenrino.xiaole.base.push.PushService;
import xyz.zenrino.xiaole.base.push.PushSettings;
import xyz.zenrino.xiaole.base.push.XLPushManager;
import xyz.zenrino.xiaole.base.view.SwitchWidget;
import xyz.zenrino.xiaole.base.view.TabItem;
import xyz.zenrino.xiaole.homework.HomeWorkFragment;
import xyz.zenrino.xiaole.modle.UserToken;
import xyz.zenrino.xiaole.puku.PuKuFragment;
import xyz.zenrino.xiaole.student.user.UserFragment;
import xyz.zenrino.xiaole.video.VideoPreSendActivity;
import xyz.zenrino.xiaole.video.XiaoleRecorderActivity;

public class MainActivity extends BaseActivity implements MainView{

    private SwitchWidget switchWidget;
    private TabItem pukuItem;
    private TabItem recorderItem;
    private TabItem homeworkItem;
    private TabItem userItem;
    /**
     * Index of the page last chosen; the recorder tab uses it to put the bar back.
     */
    private int currentIndex;

    /**
     * Page now visible; it is hidden at the next switch.
     */
    private Fragment currentFragment;

    private PuKuFragment pkFragment;
    private HomeWorkFragment hwFragment;
    private UserFragment userFragment;
    private View selectLayout;

    @Override
    protected void initData(Intent intent) {
        Serializable serializableExtra = intent.getSerializableExtra("pushData");
        if (serializableExtra != null){
            // A notification launch is routed at once, e.g. a type 22 push opens HomeworkActivity.
            PushDispatcher.dispatch(this,(PushData) serializableExtra);
        }
    }

    @Override
    protected void initView() {
        switchWidget = findViewById(R.id.main_tab);
        pukuItem = findViewById(R.id.tab_puku);
        recorderItem = findViewById(R.id.tab_recorder);
        homeworkItem = findViewById(R.id.tab_homework);
        userItem = findViewById(R.id.tab_user);
        selectLayout = findViewById(R.id.select_layout);

        pukuItem.setImg(R.drawable.tab_puku_seletor);
        pukuItem.setTxt("谱库");

        pukuItem.setTextColor(R.color.tab_text_color);

        recorderItem.setImg(R.drawable.tab_recorder_seletor);
        recorderItem.setTxt("录制");
        recorderItem.setTextColor(R.color.tab_text_color);

        homeworkItem.setImg(R.drawable.tab_homework_seletor);
        homeworkItem.setTxt("我的作业");
        homeworkItem.setTextColor(R.color.tab_text_color);

        userItem.setImg(R.drawable.tab_user_seletor);
        userItem.setTxt("用户");
        userItem.setTextColor(R.color.tab_text_color);

        switchWidget.setOnSwitchedListener(new SwitchWidget.OnSwitchedListener() {
            @Override
            public void onItemSelected(int index) {
                // Index 1 starts the recorder with thumbnail capture time 1 and the pre-send
                // screen as the next step, then reselects the previous tab so the bar does not
                // stay on recording.
                if (index == 1){
                    MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                            .captureThumbnailsTime(1)
                            .build();
                    XiaoleRecorderActivity.goSmallVideoRecorder(MainActivity.this,
                            VideoPreSendActivity.class.getName(),
                            config);
                    switchWidget.setItemSelected(currentIndex);
                }else{
                    showSelectPage(index);
                }
            }
        });



        // Registered before XLPushManager.init below, so the handler is in place when client id
        // callbacks arrive.
        XLPushManager.getPushManager().setPushHandler(new PushHandler() {
            @Override
            public void onReceiveMessage(GTTransmitMessage gtTransmitMessage) {

            }

            @Override
            public void onCid(String cid) {
                // Binds the push client id to the logged-in user's id as an alias; with no user
                // logged in, none is bound.
                if (UserToken.getDefault().getUser() != null){
                    PushManager.getInstance().bindAlias(getApplicationContext(),UserToken.getDefault().getUser().getId()+"");
                }
            }

            @Override
            public void onNotificationClicked(GTNotificationMessage gtNotificationMessage) {

            }

            @Override
            public void onNotificationArrived(GTNotificationMessage gtNotificationMessage) {

            }
        });

        // The push SDK is started only after both permissions are held.
        String[] permissions = new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE",
        };

        if (AndPermission.hasPermissions(getApplicationContext(),permissions)){
            // Already granted, so the push SDK starts without asking.
            PushManager.getInstance().initialize(getApplicationContext(), PushService.class);
        }else{
            AndPermission.with(getApplicationContext())
                    .runtime()
                    .permission(permissions)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            PushManager.getInstance().initialize(getApplicationContext(), PushService.class);
                        }
                    }).onDenied(new Action<List<String>>() {
                // On denial nothing happens, so the push SDK stays uninitialized for this launch.
                @Override
                public void onAction(List<String> data) {

                }
            }).start();

        }
        // The class is registered before init.
        XLPushManager.getPushManager().registerClass(MainActivity.class);
        XLPushManager.getPushManager().init(getApplicationContext());

        // With no logged-in user, no push user id is set.
        if (UserToken.getDefault().getUser() != null){
            PushSettings.pushSettings().setUserId(UserToken.getDefault().getUser().getId()+"");
        }
    }

    /**
     * Hides the current page, then adds or reuses the page for the index and shows it, all in one
     * transaction.
     */
    private void showSelectPage(int index){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null){
            transaction.hide(currentFragment);
        }
        currentIndex = index;
        switch (index){
            case 0:{
                if (pkFragment == null){
                    pkFragment = new PuKuFragment();
                    // Added only on first visit; later visits show the same instance.
                    transaction.add(R.id.fragment_container,pkFragment);
                }
                currentFragment = pkFragment;
            }
            break;
            case 2:{
                if (hwFragment == null){
                    hwFragment = new HomeWorkFragment();
                    // The activity's select layout is handed to the homework page before it is
                    // added.
                    hwFragment.setSelectLayout(selectLayout);
                    transaction.add(R.id.fragment_container,hwFragment);
                }
                currentFragment = hwFragment;
            }
            break;
            case 3:{
                if (userFragment == null){
                    userFragment = new UserFragment();
                    transaction.add(R.id.fragment_container,userFragment);
                }
                currentFragment = userFragment;
            }
            break;
        }
        // For an index with no case, such as 1, currentFragment keeps its old value, so the page
        // just hidden is shown again.
        if (currentFragment != null){
            transaction.show(currentFragment);
        }

        transaction.commit();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_student_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showPage(int index) {
        switchWidget.setItemSelected(index);
        showSelectPage(index);
    }

    @Override
    public void showErrorPage() {

    }
}
