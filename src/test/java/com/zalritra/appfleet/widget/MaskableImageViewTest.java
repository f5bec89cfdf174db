/*
 * Checks that MaskableImageView passes the right colour list to its drawable's tint, and that
 * DisplayUtil.dpToPx rounds at the configured density.
 */
package com.zalritra.appfleet.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zalritra.appfleet.util.DisplayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MaskableImageViewTest {

    /**
     * Keeps the colour list that the drawable is tinted with.
     */
    private static class TintedDrawable extends ColorDrawable {
        ColorStateList tint;

        @Override
        public void setTintList(ColorStateList tint) {
            this.tint = tint;
            super.setTintList(tint);
        }
    }

    @Test
    public void maskTintsDrawableFromPressedOrGivenColourList() {
        MaskableImageView view = new MaskableImageView(RuntimeEnvironment.getApplication());
        TintedDrawable drawable = new TintedDrawable();
        view.setImageDrawable(drawable);
        // Setting the drawable alone must not tint it.
        assertNull(drawable.tint);

        view.setColorMaskEnable(true);
        // applyColorState must be called after enabling the mask for the tint to reach the
        // drawable.
        view.applyColorState();
        assertEquals(Color.parseColor("#0A000000"), drawable.tint.getColorForState(new int[]{android.R.attr.state_pressed}, 0));
        // A pressed state maps to the mask colour, and every other state falls back to
        // transparent.
        assertEquals(Color.TRANSPARENT, drawable.tint.getDefaultColor());

        ColorStateList red = ColorStateList.valueOf(Color.RED);
        view.setColorStateList(red);
        // A colour list that is given must reach the drawable as the same object.
        assertSame(red, drawable.tint);
    }

    @Test
    @Config(qualifiers = "440dpi")
    public void dpToPxRoundsAtTheContextsOrTheSystemsDensity() {
        // At 440dpi the scale is 440 / 160 = 2.75, so 10dp is 27.5px, which rounds to 28.
        assertEquals(28, DisplayUtil.dpToPx(RuntimeEnvironment.getApplication(), 10f));
        // A null context still gives 28, so the system density must match the configured 440dpi.
        assertEquals(28, DisplayUtil.dpToPx(null, 10f));
    }
}
