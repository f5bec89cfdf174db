/*
 * Stand-in for the privacy SDK's AbstractPmsDialog, which is not served by any registry. It holds
 * only what the app's dialogs use: it inflates a(), binds it through a(View, Bundle), and a tap on
 * c() (agree) or b() (refuse) dismisses the dialog and reports the choice to the listener.
 */
package com.mobile2345.permissionsdk.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractPmsDialog extends DialogFragment {

    private OnPmsResultListener mResultListener;

    public abstract int a();

    public abstract void a(View view, Bundle savedInstanceState);

    public abstract View b();

    public abstract View c();

    public void setOnPmsResultListener(OnPmsResultListener listener) {
        mResultListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(a(), container, false);
        a(view, savedInstanceState);
        c().setOnClickListener(v -> onResult(true));
        b().setOnClickListener(v -> onResult(false));
        return view;
    }

    private void onResult(boolean agreed) {
        dismiss();
        if (mResultListener != null) {
            mResultListener.onPmsResult(agreed);
        }
    }

    public interface OnPmsResultListener {
        void onPmsResult(boolean agreed);
    }
}
