package xyz.zenrino.xiaole.video;

import xyz.zenrino.xiaole.base.component.TitledActivity;

public class VideoPreSendActivity extends TitledActivity {

    @Override
    protected String getPageTitle() {
        return "发送视频";
    }
}
