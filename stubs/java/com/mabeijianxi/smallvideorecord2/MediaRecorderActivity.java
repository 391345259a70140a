package com.mabeijianxi.smallvideorecord2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the small-video recorder library's recording screen (a camera device; not served
 * on Maven Central).
 */
public class MediaRecorderActivity extends Activity {

    public static final String OVER_ACTIVITY_NAME = "over_activity_name";
    public static final String THUMBNAIL_TIME = "capture_thumbnails_time";
    public static final String VIDEO_URI = "video_uri";
    public static final String VIDEO_SCREENSHOT = "video_screenshot";

    // "Records" 3 s of 10 fps JPEG frames and a PNG thumbnail, then opens the activity named.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = "VID_" + System.currentTimeMillis();
        File video = new File(getCacheDir(), name + ".mjpg");
        File thumb = new File(getCacheDir(), name + ".png");
        Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(video)) {
            for (int i = 0; i < 30; i++) {
                frame.eraseColor(Color.rgb(i * 8, 120, 255 - i * 8));
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                if (i == getIntent().getIntExtra(THUMBNAIL_TIME, 0) * 10) {
                    try (FileOutputStream png = new FileOutputStream(thumb)) {
                        frame.compress(Bitmap.CompressFormat.PNG, 100, png);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        startActivity(new Intent().setClassName(this, getIntent().getStringExtra(OVER_ACTIVITY_NAME))
                .putExtra(VIDEO_URI, video.getPath()).putExtra(VIDEO_SCREENSHOT, thumb.getPath()));
        finish();
    }
}
