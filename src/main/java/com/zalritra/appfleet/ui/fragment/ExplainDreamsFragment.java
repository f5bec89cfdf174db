/*
 * Shows a Flutter-rendered page inside this fragment and reports page start and end to Umeng as
 * the fragment resumes and pauses. initViews needs both the inflated root and the host activity.
 * It hands the title bar to the host activity's setClipPaddingView, finds the frame container, and
 * then creates a FlutterView that fills it.
 */
package com.zalritra.appfleet.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalritra.appfleet.R;
import com.zalritra.appfleet.base.BaseSupportFragment;
import com.zalritra.appfleet.statistics.AnalyzeEvent;
import com.zalritra.appfleet.statistics.UmengHelper;

import io.flutter.facade.Flutter;
import io.flutter.view.FlutterView;

public class ExplainDreamsFragment extends BaseSupportFragment{

    private static String TAG = ExplainDreamsFragment.class.getSimpleName();
    private FrameLayout container;
    private FlutterView flutterView;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_explain;
    }

    @Override
    protected void initViews(View rootView) {
        // Returning here leaves container and flutterView null, so this instance shows no Flutter
        // content.
        if (rootView == null || getHostActivity() == null) {
            return;
        }
        getHostActivity().setClipPaddingView(rootView.findViewById(R.id.activity_title_bar));
        // the container id comes from the Flutter module's resources
        container = rootView.findViewById(com.runji.olivedream.R.id.fl_container);
        createFlutterView();
    }

    @Override
    protected void initData() {

    }

    private void createFlutterView() {
        try {
            // The view is tied to this fragment's lifecycle; if creating or adding it throws, the
            // trace is printed and the container stays empty.
            flutterView=Flutter.createView(getActivity(),getLifecycle(),"");
            FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(flutterView,params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        UmengHelper.onPageStart(AnalyzeEvent.ANALYZE_EVENT_DREAMEXPLAINPAGE.getUmengEventId());
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengHelper.onPageEnd(AnalyzeEvent.ANALYZE_EVENT_DREAMEXPLAINPAGE.getUmengEventId());
    }
}
