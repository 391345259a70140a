/*
 * Starts this recorder subclass and passes on only the given activity name and the config's
 * thumbnail capture time; no other config value reaches the recorder.
 */
package xyz.zenrino.xiaole.video;

import android.app.Activity;
import android.content.Intent;

import com.mabeijianxi.smallvideorecord2.MediaRecorderActivity;
import com.mabeijianxi.smallvideorecord2.model.MediaRecorderConfig;

public class XiaoleRecorderActivity extends MediaRecorderActivity {

    public static void goSmallVideoRecorder(Activity activity, String overActivityName, MediaRecorderConfig config) {
        activity.startActivity(new Intent(activity, XiaoleRecorderActivity.class).putExtra(OVER_ACTIVITY_NAME, overActivityName)
                .putExtra(THUMBNAIL_TIME, config.getCaptureThumbnailsTime()));
    }
}
