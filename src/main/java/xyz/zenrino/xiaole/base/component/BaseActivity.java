package xyz.zenrino.xiaole.base.component;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

/**
 * Sets the layout, then runs initView and then initData with the starting intent.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        initView();
        initData(getIntent());
    }

    protected abstract int getLayoutRes();

    protected abstract void initView();

    protected abstract void initData(Intent intent);
}
