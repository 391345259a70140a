/*
 * Inflates the subclass's layout in onCreateView, keeps it as root and calls initView while root
 * is set, so subclass lookups through findViewById resolve inside that layout.
 */
package xyz.zenrino.xiaole.base.component;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getLayoutRes and then runs initView, where findViewById looks in that layout.
 */
public abstract class BaseFragment extends Fragment {

    private View root;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(getLayoutRes(), container, false);
        initView();
        return root;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Needs onCreateView to have run, since root is set there; the cast is unchecked and is
        // taken on by the caller's assignment.
        return (T) root.findViewById(id);
    }

    public abstract int getLayoutRes();

    public abstract void initView();
}
