package com.zalritra.appfleet.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalritra.appfleet.ui.MainActivity;

/**
 * Base of the home pages: inflates getLayoutId(), then sets up views, listeners, data and the
 * status bar once the view exists.
 */
public abstract class BaseSupportFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initListeners(view);
        initData();
        setStatusBar();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void initViews(View rootView) {
    }

    protected void initListeners(View view) {
    }

    protected void setStatusBar() {
    }

    /**
     * The start activity this page is attached to, or null.
     */
    protected MainActivity getHostActivity() {
        return getActivity() instanceof MainActivity ? (MainActivity) getActivity() : null;
    }
}
