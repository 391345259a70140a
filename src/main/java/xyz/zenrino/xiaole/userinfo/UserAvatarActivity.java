package xyz.zenrino.xiaole.userinfo;

import xyz.zenrino.xiaole.base.component.TitledActivity;

public class UserAvatarActivity extends TitledActivity {

    @Override
    protected String getPageTitle() {
        return "头像";
    }
}
