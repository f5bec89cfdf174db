/*
 * Shows one bottom tab, made of an icon, an optional name and an optional corner badge, from a
 * layout inflated into this frame. Setters apply the values of one tab entry: the icon becomes a
 * state drawable that swaps images when the view is selected, and the image mode decides whether
 * the name shows. The indicator value is only stored here for callers.
 */
package com.zalritra.appfleet.widget.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalritra.appfleet.R;
import com.zalritra.appfleet.util.DisplayUtil;
import com.zalritra.appfleet.widget.MaskableImageView;

/**
 * 底部单个Tab: 图标、名称和角标. 选中状态由View.setSelected传给图标和名称.
 */
public class BottomTabView extends FrameLayout {

    private MaskableImageView mTabIcon;
    private TextView mTabName;
    private TextView mCornerSign;
    /**
     * Defaults to 0 until setTabIndicator is called.
     */
    private int mTabIndicator;

    public BottomTabView(Context context) {
        super(context);
        // Passing this as the root attaches the layout's views, so the findViewById calls that
        // follow can find the icon, the name and the badge.
        inflate(context, R.layout.bottom_tab_view, this);
        mTabIcon = findViewById(R.id.tab_icon);
        mTabName = findViewById(R.id.tab_name);
        mCornerSign = findViewById(R.id.tab_corner_sign);
        // A pressed tab darkens its icon.
        mTabIcon.setColorMaskEnable(true);
    }

    public void setTabIndicator(int tabIndicator) {
        mTabIndicator = tabIndicator;
    }

    public int getTabIndicator() {
        return mTabIndicator;
    }

    public void setTabName(String name) {
        mTabName.setText(name);
    }

    /**
     * @param normal drawable name shown while the tab is not selected
     * @param select drawable name shown while the tab is selected
     */
    public void setTabImages(String normal, String select) {
        StateListDrawable drawable = new StateListDrawable();
        // The selected state must be added first, because a StateListDrawable uses the first entry
        // that matches. The empty state set added next matches every state, so adding it first
        // would always show the normal image.
        drawable.addState(new int[]{android.R.attr.state_selected}, getDrawableByName(select));
        drawable.addState(new int[]{}, getDrawableByName(normal));
        mTabIcon.setImageDrawable(drawable);
    }

    /**
     * @param imageMode 0 shows the icon above the name, 1 the icon alone filling the tab
     */
    public void setImageMode(int imageMode) {
        // Only mode 1 fills the tab; 0 and any other value keep the name and a square icon of
        // 24dp.
        boolean fill = imageMode == 1;
        mTabName.setVisibility(fill ? GONE : VISIBLE);
        // This reuses the params the inflated layout gave the icon, and changes only their size.
        ViewGroup.LayoutParams params = mTabIcon.getLayoutParams();
        params.width = params.height = fill ? ViewGroup.LayoutParams.MATCH_PARENT : DisplayUtil.dpToPx(getContext(), 24f);
        mTabIcon.setLayoutParams(params);
    }

    public void setCornerSignText(String text) {
        mCornerSign.setText(text);
        // A null or empty text hides the badge instead of leaving an empty one visible.
        mCornerSign.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private Drawable getDrawableByName(String name) {
        // The lookup searches this app's package by drawable name; a name that does not exist
        // yields id 0.
        int resId = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        return getContext().getDrawable(resId);
    }
}
