/*
 * Builds the home screen's bottom tab bar: one BottomTabView per TabEntity, laid out in
 * equal-width slots, with the selected tab tracked by its specific-type indicator rather than by
 * position. Tabs are rebuilt from TabConfigHelper or from a given list. Each rebuild clears the
 * container, the view list and the entity list together, so the two lists stay aligned index by
 * index. Selection changes from code or from clicks go through notifyTabSelectStateChanged, which
 * updates the views, informs the OnTabListener and then stores the new current indicator; clicks
 * also send the tab's statistic event to Umeng.
 */
package com.zalritra.appfleet.widget.tab;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalritra.appfleet.R;
import com.zalritra.appfleet.upgrade.TabClickListener;
import com.zalritra.appfleet.upgrade.TabConfigHelper;
import com.zalritra.appfleet.bean.TabEntity;
import com.zalritra.appfleet.statistics.UmengHelper;
import com.zalritra.appfleet.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BottomTabLayout extends FrameLayout implements TabClickListener.TabClickCallback{

    /**
     * 底部Tab的LinearLayout容器
     */
    private LinearLayout mTabContainer;
    /**
     * 基准LayoutParams
     */
    private LinearLayout.LayoutParams mLayoutParams;
    /**
     * 当前Indicator标识, 记录上一次切换,当前选择的Tab
     */
    private int mCurrentIndicator = 0;
    /**
     * 当前正在展示的Tab数据集合
     */
    private List<TabEntity> mTabEntities = new ArrayList<>();
    /**
     * 当前主页展示的Tab View集合
     */
    private List<BottomTabView> mBottomTabViews = new ArrayList<>();
    /**
     * TabChanged监听器
     */
    private OnTabListener mTabListener;
    /**
     * 底部Tab的提示View
     */
    private TextView mTabTipsView;

    public BottomTabLayout(Context context) {
        super(context);
        initTabLayout(context);
    }

    public BottomTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTabLayout(context);
    }

    public BottomTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabLayout(context);
    }

    private void initTabLayout(Context context) {
        inflate(context, R.layout.home_tab_layout, this);
        mTabContainer = findViewById(R.id.home_tab_view_container);
        mTabTipsView = findViewById(R.id.home_tab_tips_view);

        // Width 0 with weight 1 gives every tab an equal share of the bar; the same params object
        // is reused for each added view.
        mLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        mLayoutParams.weight = 1;
        mLayoutParams.bottomMargin = DisplayUtil.dpToPx(context, 5f);

        // Starts from the configured default so the first rebuild can select that tab if it is
        // present.
        mCurrentIndicator = TabConfigHelper.getDefaultIndicator(context);
    }

    /**
     * 外部更新Tab数据
     */
    public void updateData(List<TabEntity> tabEntities) {
        if (mTabEntities != null) {
            mTabEntities.clear();
        } else {
            mTabEntities = new ArrayList<>();
        }
        // Replaces only the data list; the tab views stay as they are until one of the refresh
        // methods runs.
        mTabEntities.addAll(tabEntities);
    }

    public List<TabEntity> getTabEntities() {
        return mTabEntities;
    }

    public int getCurrentIndicator() {
        return mCurrentIndicator;
    }

    public int getTotalShowTabCount() {
        // 这里注意，应该使用TabEntity
        return mTabEntities != null ? mTabEntities.size() : 0;
    }

    /**
     * 获取Indicator相对应的tablayout的位置
     */
    public int getIndicatorTabPosition(int indicator) {
        if (mTabEntities == null) {
            return -1;
        }
        // Positions follow mTabEntities, which refreshes fill in the same order as the views; for
        // entities of types [2, 5, 7], indicator 5 gives 1 and indicator 4 gives -1.
        for (int i = 0; i < mTabEntities.size(); i++) {
            TabEntity tabEntity =  mTabEntities.get(i);
            if (tabEntity != null && tabEntity.getSpecificType() == indicator) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 主动调用刷新
     */
    public void refreshHomeTabLayout() {
        refreshHomeTabLayout(getCurrentIndicator());
    }

    /**
     * 刷新底部门户Tab布局：
     * 1. 移除现有的所有Tab
     * 2. 更新数据源
     * 3. 基于最新的数据源，重新更新布局
     */
    private void refreshHomeTabLayout(int indicatorTab) {
        // load tab info from config.
        List<TabEntity> tabEntities = TabConfigHelper.getTabEntities(getContext());
        // When the config is missing or empty, the current tabs, views and selection are left
        // untouched.
        if (tabEntities == null || tabEntities.size() <= 0 || mTabContainer == null) {
            return;
        }
        // clear old data info.
        mTabContainer.removeAllViews();
        mBottomTabViews.clear();
        mTabEntities.clear();

        // rebuild new home tab views.
        addHomeTabViewByEntities(tabEntities);
        // The requested indicator may name a tab the new config dropped; the fallback then picks
        // the first shown tab instead.
        int showTabIndicator = getSuggestShowTabIndicator(indicatorTab);
        refreshAllHomeTabViewSelectState(showTabIndicator);
        // notify state changed to show fragment.
        notifyTabSelectStateChanged(showTabIndicator, false);
    }


    /**
     * 首页Tab布局：
     * 1. 移除现有的所有Tab
     * 2. 更新数据源
     * 3. 基于最新的数据源，重新更新布局
     */
    public void refreshTabLayout(List<TabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.size() <= 0 || mTabContainer == null) {
            return;
        }
        // clear old data info.
        mTabContainer.removeAllViews();
        mBottomTabViews.clear();
        mTabEntities.clear();
        // rebuild new home tab views.
        addHomeTabViewByEntities(tabEntities);
        // If the current tab survives in the new list, it equals mCurrentIndicator, so the
        // listener gets onTabReSelect with isUserAction false rather than onTabSelected.
        int showTabIndicator = getSuggestShowTabIndicator(getCurrentIndicator());
        refreshAllHomeTabViewSelectState(showTabIndicator);
        // notify state changed to show fragment.
        notifyTabSelectStateChanged(showTabIndicator, false);
    }

    /**
     * 修改当前展示的TabIndicator，外部活动更新显示效果.
     */
    public void setCurrentIndication(int newIndicatorTab) {
        // An indicator that is not present falls back to the first tab, so a bar with tabs always
        // ends with some tab selected.
        int showTabIndicator = getSuggestShowTabIndicator(newIndicatorTab);
        refreshAllHomeTabViewSelectState(showTabIndicator);
        // notify state changed to show fragment.
        notifyTabSelectStateChanged(showTabIndicator,false);
    }

    /**
     * 判断当前Tab集合中是否包含了当前选中的Indicator,如果包含,则返回这个值,否则,返回第一个Tab的标识.
     */
    private int getSuggestShowTabIndicator(int newIndicatorTab) {
        if (mTabEntities == null) {
            return newIndicatorTab;
        }
        // Example: with tabs of types [3, 1, 5], a request for 5 returns 5 and a request for 4
        // returns 3; with no tabs the request comes back unchanged.
        TabEntity defaultShowEntity = null;
        for (TabEntity tabEntity : mTabEntities) {
            if (defaultShowEntity == null) {
                defaultShowEntity = tabEntity;
            }
            if (tabEntity.getSpecificType() == newIndicatorTab) {
                return newIndicatorTab;
            }
        }
        if (defaultShowEntity != null) {
            return defaultShowEntity.getSpecificType();
        }
        return newIndicatorTab;
    }

    /**
     * 获取TabEntity数据源实体
     */
    private TabEntity getTabEntityByIndicator(int indicator) {
        for (TabEntity tabEntity : mTabEntities) {
            if (tabEntity.getSpecificType() == indicator) {
                return tabEntity;
            }
        }
        return null;
    }

    /**
     * 根据Entity类型数据集合来创建对应Tab View并展示
     */
    private void addHomeTabViewByEntities(List<TabEntity> entityList) {
        if (entityList == null || mTabContainer == null) {
            return;
        }
        for (TabEntity tabEntity : entityList) {
            // A null or invalid entity ends the loop, so for [A, invalid, C] only A is shown and
            // stored.
            if (tabEntity != null && tabEntity.isValid()) {
                BottomTabView tabView = new BottomTabView(getContext());
                tabView.setTabIndicator(tabEntity.getSpecificType());
                tabView.setTabName(tabEntity.getName());
                tabView.setTabImages(tabEntity.getImageNormal(), tabEntity.getImageSelect());
                tabView.setImageMode(tabEntity.getImageMode());
                tabView.setCornerSignText(tabEntity.getCornerSignText());
                // Clicks come back to this layout through its TabClickCallback implementation,
                // onClick below.
                tabView.setOnClickListener(new TabClickListener(this));
                // add tab view to its tab container.
                mTabContainer.addView(tabView, mLayoutParams);
                // add cache data to local.
                mTabEntities.add(tabEntity);
                mBottomTabViews.add(tabView);
            } else {
                break;
            }
        }
    }

    /**
     * 根据具体的TabIndicator上传统计数据
     * @param indicator TabIndicator
     */
    private void onAnalyseEventAction(int indicator) {
        TabEntity tabEntity = getTabEntityByIndicator(indicator);
        if (tabEntity != null && tabEntity.getStatisticEvent() != null) {
            // 上传统计结果
            UmengHelper.onEvent( tabEntity.getStatisticEvent());
        }
    }

    /**
     * 通知当前Tab的切换，UI展示和监听回调.
     * @param tabIndicator 切换到某个tab
     * @param isUserAction 是否是用户主动点击Tab的切换；
     */
    private void notifyTabSelectStateChanged(int tabIndicator, boolean isUserAction) {
        // Selecting the tab that is already current only reports a reselect and leaves
        // mCurrentIndicator as it is.
        if (mCurrentIndicator == tabIndicator) {
            if (mTabListener != null) {
                mTabListener.onTabReSelect(tabIndicator, isUserAction);
            }
        } else {
            refreshAllHomeTabViewSelectState(tabIndicator);
            if (mTabListener != null) {
                // mCurrentIndicator still holds the old tab here, so it must be updated only after
                // both callbacks have run.
                mTabListener.onTabSelected(tabIndicator, mCurrentIndicator, isUserAction);
                mTabListener.onTabUnSelect(mCurrentIndicator, isUserAction);
            }
            mCurrentIndicator = tabIndicator;
        }
    }

    /**
     * 刷新所有的Tab标识,使其选中效果正确
     */
    private void refreshAllHomeTabViewSelectState(int tabIndicator) {
        Iterator<BottomTabView> iterator = mBottomTabViews.iterator();
        while (iterator.hasNext()) {
            BottomTabView tabView = iterator.next();
            // Selection is matched by indicator, not by position, so every view that carries that
            // type is marked selected.
            if (tabView.getTabIndicator() != tabIndicator) {
                tabView.setSelected(false);
            } else {
                tabView.setSelected(true);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setTabListener(OnTabListener listener) {
        mTabListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are ignored entirely: the selection does not move and no
        // statistic is sent.
        if (v == null || mTabListener == null || !(v instanceof BottomTabView)) {
            return;
        }
        BottomTabView tabView = (BottomTabView) v;
        notifyTabSelectStateChanged(tabView.getTabIndicator(), true);
        // 上传统计数据
        onAnalyseEventAction(tabView.getTabIndicator());
    }

    /**
     * 用于响应TabLayout的切换变化监听器.
     */
    public interface OnTabListener {
        /**
         * 当一个Tab被选中响应回调
         * @param newIndication 被选中的Tab标识
         * @param oldIndication 上一次被选中的Tab标识
         * @param isUserAction 该选择是否是用户操作
         */
        void onTabSelected(int newIndication, int oldIndication, boolean isUserAction);
        /**
         * 当一个Tab被取消选择的回调
         * @param oldIndication 被取消的Tab标识
         * @param isUserAction 是否用户点击引起的
         */
        void onTabUnSelect(int oldIndication, boolean isUserAction);
        /**
         * 当前已选中的Tab再次被选中时的回调
         */
        void onTabReSelect(int oldIndication, boolean isUserAction);
    }
}
