/*
 * Gives subclasses a shared titled layout. initView writes getPageTitle into the title view and
 * makes the back view finish the activity, and initData does nothing, so a subclass needs only a
 * title unless it overrides initData.
 */
package xyz.zenrino.xiaole.base.component;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import xyz.zenrino.xiaole.student.R;

/**
 * A plain page with a title and back.
 */
public abstract class TitledActivity extends BaseActivity {

    protected abstract String getPageTitle();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_titled;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText(getPageTitle());
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Intent intent) {
    }
}
