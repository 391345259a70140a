package com.mabeijianxi.smallvideorecord2;

import android.app.Activity;

/**
 * Stand-in for the small-video recorder library's recording screen (a camera device; not served
 * on Maven Central).
 */
public class MediaRecorderActivity extends Activity {
}
