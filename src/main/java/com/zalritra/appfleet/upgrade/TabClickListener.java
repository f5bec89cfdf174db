/*
 * Passes a view click to the callback given at construction. With a null callback the click does
 * nothing, and the callback cannot be changed afterwards.
 */
package com.zalritra.appfleet.upgrade;

import android.view.View;

/**
 * Tab的点击监听,把点击交给TabClickCallback
 */
public class TabClickListener implements View.OnClickListener {

    private final TabClickCallback mCallback;

    public TabClickListener(TabClickCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        if (mCallback != null) {
            mCallback.onClick(v);
        }
    }

    public interface TabClickCallback {
        void onClick(View v);
    }
}
