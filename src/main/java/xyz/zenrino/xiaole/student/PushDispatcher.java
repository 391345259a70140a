/*
 * Routes a push payload to a screen after clearing the app's push notification. bType chooses the
 * target: 21 opens TeacherInfoActivity, and 22 and 23 both open HomeworkActivity. In each case
 * teacher_id is read from the bData JSON and passed on as a long extra. Any other type only clears
 * the notification.
 */
package xyz.zenrino.xiaole.student;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import xyz.zenrino.xiaole.base.push.NotificationPoster;
import xyz.zenrino.xiaole.base.push.PushData;
import xyz.zenrino.xiaole.homework.HomeworkActivity;
import xyz.zenrino.xiaole.student.teacher.TeacherInfoActivity;

public class PushDispatcher {
    /**
     * Shared notification id; SplashActivity gives it to PushSettings, so cancel here clears that
     * same notification.
     */
    public static final int notifyId=1000;
    public static void dispatch(Activity activity, PushData pushData){
        NotificationPoster.cancel(activity.getApplicationContext(),notifyId);
        switch (pushData.getbType()){
            case 21:{
                JSONObject object = JSON.parseObject(pushData.getbData());

                Intent intent = new Intent(activity, TeacherInfoActivity.class);
                // fastjson's getLongValue gives 0 for a missing key; bData {"teacher_id":42} gives
                // 42L.
                intent.putExtra("teacher_id",object.getLongValue("teacher_id"));

                activity.startActivity(intent);
            }
            break;
            case 22:{
                JSONObject object = JSON.parseObject(pushData.getbData());
                Intent intent = new Intent(activity, HomeworkActivity.class);
                intent.putExtra("teacher_id",object.getLongValue("teacher_id"));
                activity.startActivity(intent);
            }
            break;
            case 23:{
                JSONObject object = JSON.parseObject(pushData.getbData());
                Intent intent = new Intent(activity, HomeworkActivity.class);
                intent.putExtra("teacher_id",object.getLongValue("teacher_id"));
                activity.startActivity(intent);
            }
            break;
        }
    }
}
