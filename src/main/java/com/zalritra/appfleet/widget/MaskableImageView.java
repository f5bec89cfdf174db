/*
 * Lets an ImageView tint its image with a ColorStateList, so the picture changes color as its
 * drawable state, such as pressed, changes. Tinting is opt-in through setColorMaskEnable.
 * setImageResource and setImageBitmap let the superclass load the image, then pass the result
 * through setImageDrawable, which wraps the drawable and applies the current list. The flag is
 * read when an image is set, so enable it first or call applyColorState afterwards.
 */
package com.zalritra.appfleet.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalritra.appfleet.util.DisplayUtil;

/**
 * 内容展示View,当子View或者自定义View需要根据触摸状态变换颜色时使用
 */
public class MaskableImageView extends ImageView{

    private boolean mColorMaskEnable;
    private ColorStateList mDefaultColorStateList;

    public MaskableImageView(Context context) {
        super(context);
        // Every constructor starts with the pressed-state list from DisplayUtil, so tinting works
        // before setColorStateList is called.
        mDefaultColorStateList = DisplayUtil.getPressedColorStateList();
    }

    public MaskableImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mDefaultColorStateList = DisplayUtil.getPressedColorStateList();
    }

    public MaskableImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDefaultColorStateList = DisplayUtil.getPressedColorStateList();
    }

    /**
     * @param colorEnable if true, build in color mask can be set to image view.
     */
    public void setColorMaskEnable(boolean colorEnable) {
        mColorMaskEnable = colorEnable;
    }

    /**
     * 设置颜色ColorStateList
     */
    public void setColorStateList(ColorStateList colorList) {
        if (colorList != null) {
            // The list is kept even when masking is off, so images set after masking is enabled
            // use this list.
            mDefaultColorStateList = colorList;
            if (getDrawable() != null && mColorMaskEnable) {
                Drawable drawable = DrawableCompat.wrap(getDrawable());
                DrawableCompat.setTintList(drawable, colorList);
                DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        if (mColorMaskEnable) {
            setImageDrawable(getDrawable());
        }
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        if (drawable != null && mColorMaskEnable) {
            // Wrap the drawable and set the wrapped drawable as the source.
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(drawable, mDefaultColorStateList);
            // SRC_ATOP keeps the image's own alpha and paints the tint color over its opaque
            // pixels, so transparent areas stay transparent.
            DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_ATOP);
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        if (mColorMaskEnable) {
            setImageDrawable(getDrawable());
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Forces a redraw so the tint for the new state, for example pressed, shows right away.
        invalidate();
    }

    public void applyColorState(){
        setImageDrawable(getDrawable());
    }

}
