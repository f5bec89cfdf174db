/*
 * Shows the dream Q&A layout and registers its title bar as the host activity's clip-padding view
 * when both the root and the host activity exist. It pairs Umeng page start and end with resume
 * and pause.
 */
package com.zalritra.appfleet.ui.fragment;

import android.view.View;

import com.zalritra.appfleet.R;
import com.zalritra.appfleet.base.BaseSupportFragment;
import com.zalritra.appfleet.statistics.AnalyzeEvent;
import com.zalritra.appfleet.statistics.UmengHelper;

public class QuestionFragment extends BaseSupportFragment{

    private static String TAG = QuestionFragment.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question;
    }

    @Override
    protected void initViews(View rootView) {
        if (rootView == null || getHostActivity() == null) {
            return;
        }
        getHostActivity().setClipPaddingView(rootView.findViewById(R.id.activity_title_bar));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause uses the same event id, so each visible period is closed out.
        UmengHelper.onPageStart(AnalyzeEvent.ANALYZE_EVENT_DREAMQAPAGE.getUmengEventId());
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengHelper.onPageEnd(AnalyzeEvent.ANALYZE_EVENT_DREAMQAPAGE.getUmengEventId());
    }
}
