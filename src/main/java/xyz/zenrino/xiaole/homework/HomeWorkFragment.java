/*
 * Shows the homework layout, and when the menu view is tapped opens the screen registered in
 * AppContext under homework_menu_activity.
 */
package xyz.zenrino.xiaole.homework;

import android.content.Intent;
import android.view.View;

import xyz.zenrino.xiaole.AppContext;
import xyz.zenrino.xiaole.base.component.BaseFragment;
import xyz.zenrino.xiaole.student.R;

/**
 * The homework page. Its menu opens the screen the app registered as "homework_menu_activity".
 */
public class HomeWorkFragment extends BaseFragment {

    private View selectLayout;

    public void setSelectLayout(View selectLayout) {
        this.selectLayout = selectLayout;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_homework;
    }

    @Override
    public void initView() {
        findViewById(R.id.homework_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class is looked up on each tap, so registering it any time before the tap is
                // enough.
                startActivity(new Intent(getActivity(), AppContext.getAppContext().getActivity("homework_menu_activity")));
            }
        });
    }
}
