/*
 * Fragment that only inflates fragment_puku; initView sets nothing up, so the layout shows as is.
 */
package xyz.zenrino.xiaole.puku;

import xyz.zenrino.xiaole.base.component.BaseFragment;
import xyz.zenrino.xiaole.student.R;

/**
 * The score library page.
 */
public class PuKuFragment extends BaseFragment {

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_puku;
    }

    @Override
    public void initView() {
    }
}
