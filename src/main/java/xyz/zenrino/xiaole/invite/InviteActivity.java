/*
 * A titled page with the invite title and no content of its own; toActivity opens it from any
 * activity.
 */
package xyz.zenrino.xiaole.invite;

import android.app.Activity;
import android.content.Intent;

import xyz.zenrino.xiaole.base.component.TitledActivity;

public class InviteActivity extends TitledActivity {

    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, InviteActivity.class));
    }

    @Override
    protected String getPageTitle() {
        return "邀请好友";
    }
}
