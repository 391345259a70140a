/*
 * Shows an image for each URL in the urls extra inside the container, then after three seconds
 * opens LoginActivity and finishes itself. initView has to run before initData, because the images
 * are added to the container that initView finds.
 */
package xyz.zenrino.xiaole.advert;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import xyz.zenrino.xiaole.base.component.BaseActivity;
import xyz.zenrino.xiaole.base.utils.TaskPool;
import xyz.zenrino.xiaole.login.LoginActivity;
import xyz.zenrino.xiaole.student.R;

/**
 * Shows the advert images of the "urls" extra for a while, then goes on to login.
 */
public class AdvertActivity extends BaseActivity {

    private LinearLayout container;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_advert;
    }

    @Override
    protected void initView() {
        container = findViewById(R.id.advert_container);
    }

    @Override
    protected void initData(Intent intent) {
        for (String url : intent.getStringArrayListExtra("urls")) {
            ImageView imageView = new ImageView(this);
            // Height 0 with weight 1 gives each image an equal share of a vertical container; two
            // URLs get half each.
            container.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            Glide.with(this).load(url).into(imageView);
        }
        // The delay is counted from initData, whether or not the images have loaded.
        TaskPool.myPool().postTaskOnMainDelay(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(AdvertActivity.this, LoginActivity.class));
                finish();
            }
        }, 3000L);
    }
}
