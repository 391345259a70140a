package xyz.zenrino.xiaole.video;

import xyz.zenrino.xiaole.base.component.TitledActivity;

public class MyVideoActivity extends TitledActivity {

    @Override
    protected String getPageTitle() {
        return "我的视频";
    }
}
