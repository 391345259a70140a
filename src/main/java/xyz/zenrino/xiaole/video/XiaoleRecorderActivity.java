package xyz.zenrino.xiaole.video;

import android.app.Activity;

import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

public class XiaoleRecorderActivity extends MediaRecorderActivity {

    public static void goSmallVideoRecorder(Activity activity, String overActivityName, MediaRecorderConfig config) {
    }
}
