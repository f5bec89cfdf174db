package com.zalritra.appfleet.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mobile2345.permissionsdk.ui.dialog.AbstractPmsDialog;
import com.zalritra.appfleet.R;
import com.zalritra.appfleet.permission.CustomPmsPrivacyDialog;
import com.zalritra.appfleet.permission.CustomPmsPrivacyWarningDialog;
import com.zalritra.appfleet.ui.fragment.ExplainDreamsFragment;
import com.zalritra.appfleet.ui.fragment.NewsFragment;
import com.zalritra.appfleet.ui.fragment.QuestionFragment;
import com.zalritra.appfleet.ui.fragment.UserFragment;
import com.zalritra.appfleet.widget.tab.BottomTabLayout;

/**
 * Home screen: the page of the selected bottom tab above the tab bar, and the privacy dialogs at
 * a fresh start.
 */
public class MainActivity extends FragmentActivity implements BottomTabLayout.OnTabListener {

    private static final int TAB_NEWS = 1;
    private static final int TAB_DREAM_EXPLAIN = 2;
    private static final int TAB_DREAM_QA = 3;
    private static final int TAB_USER = 4;

    /**
     * Tab whose page is shown, 0 while none is.
     */
    private int mShownTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pages draw under the status bar; their title bars are padded by setClipPaddingView.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_main);
        BottomTabLayout tabLayout = findViewById(R.id.main_bottom_tab_layout);
        tabLayout.setTabListener(this);
        tabLayout.refreshHomeTabLayout();
        if (savedInstanceState == null) {
            // Refusing the privacy dialog leads to the warning dialog; refusing that leaves the app.
            showPmsDialog(new CustomPmsPrivacyDialog(), "privacy_dialog",
                    () -> showPmsDialog(new CustomPmsPrivacyWarningDialog(), "privacy_warning_dialog", this::finish));
        }
    }

    private void showPmsDialog(AbstractPmsDialog dialog, String tag, Runnable onRefuse) {
        dialog.setOnPmsResultListener(agreed -> {
            if (!agreed) {
                onRefuse.run();
            }
        });
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Pads the view's top by the status bar's height, so a page's title bar clears it.
     */
    public void setClipPaddingView(View view) {
        if (view == null) {
            return;
        }
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    private void showPage(int tab) {
        Fragment page;
        switch (tab) {
            case TAB_NEWS:
                page = new NewsFragment();
                break;
            case TAB_DREAM_EXPLAIN:
                page = new ExplainDreamsFragment();
                break;
            case TAB_DREAM_QA:
                page = new QuestionFragment();
                break;
            case TAB_USER:
                page = new UserFragment();
                break;
            default:
                return;
        }
        mShownTab = tab;
        getSupportFragmentManager().beginTransaction().replace(R.id.main_page_container, page).commitAllowingStateLoss();
    }

    @Override
    public void onTabSelected(int newIndication, int oldIndication, boolean isUserAction) {
        showPage(newIndication);
    }

    @Override
    public void onTabUnSelect(int oldIndication, boolean isUserAction) {
    }

    @Override
    public void onTabReSelect(int oldIndication, boolean isUserAction) {
        if (mShownTab == 0) {
            showPage(oldIndication);
        }
    }
}
