/*
 * Embeds a news feed fragment from the StarNews SDK as a child of this fragment and reports page
 * start and end to Umeng. Building and attaching happen in two steps: initViews obtains the
 * ContainerFragment from StarNewsShell, and onActivityCreated adds it to
 * advertise_tab_fragment_container. The add only happens if the fragment was already obtained.
 */
package com.zalritra.appfleet.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalritra.appfleet.R;
import com.zalritra.appfleet.base.BaseSupportFragment;
import com.zalritra.appfleet.statistics.AnalyzeEvent;
import com.zalritra.appfleet.statistics.UmengHelper;
import com.starnews2345.pluginsdk.plugin.delegate.ContainerFragment;
import com.starnews2345.shell.StarNewsShell;

public class NewsFragment extends BaseSupportFragment{

    private ContainerFragment newsFragment;

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(View rootView) {
        loadNewsFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        addNewsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    private void loadNewsFragment() {
        if (getActivity() == null) {
            return;
        }
        try {
            // The four arguments go to the SDK as given; if the call throws, newsFragment stays
            // null and addNewsFragment does nothing.
            newsFragment = StarNewsShell.getNewsFragment("300101","100059","10005901",-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addNewsFragment() {
        if (newsFragment == null) {
            return;
        }
        try {
            // commitAllowingStateLoss lets the add go through even after the host's state is
            // saved, but the transaction is then missing from that saved state.
            getChildFragmentManager().beginTransaction().add(R.id.advertise_tab_fragment_container,newsFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengHelper.onPageStart(AnalyzeEvent.ANALYZE_EVENT_NEWSPAGE.getUmengEventId());
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengHelper.onPageEnd(AnalyzeEvent.ANALYZE_EVENT_NEWSPAGE.getUmengEventId());
    }

}
