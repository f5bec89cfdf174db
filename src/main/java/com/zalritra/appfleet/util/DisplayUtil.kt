/*
 * Converts dp to pixels with rounding and builds a two-state ColorStateList, with static wrappers
 * forwarding to a shared DisplayHelper.
 */
package com.zalritra.appfleet.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color

/**
 * 屏幕密度换算及按压态颜色
 */
object DisplayUtil {

    @JvmField
    val accessor = DisplayHelper()

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int {
        return accessor.dpToPx(context, dp)
    }

    @JvmStatic
    fun getPressedColorStateList(): ColorStateList {
        return accessor.getPressedColorStateList()
    }

    class DisplayHelper {

        fun dpToPxResources(dp: Float): Int {
            val resources: Resources = Resources.getSystem()
            // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at
            // density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
            return (dp * resources.displayMetrics.density + 0.5f).toInt()
        }

        fun dpToPx(context: Context?, dp: Float): Int {
            // Uses the context's own display density when a context is given, and falls back to
            // the system resources only for a null context.
            context?.run {
                return (dp * resources.displayMetrics.density + 0.5f).toInt()
            }
            return dpToPxResources(dp)
        }

        fun getPressedColorStateList(): ColorStateList {
            return createColorStateList(Color.TRANSPARENT, Color.parseColor("#0A000000"))
        }

        /**
         * Order matters here: a ColorStateList takes the first state set that matches. The empty
         * set matches every state, so it must come after state_pressed, or the pressed colour
         * would never be used.
         */
        fun createColorStateList(normal: Int, pressed: Int): ColorStateList {
            val colors = intArrayOf(pressed, normal)
            val states = arrayOfNulls<IntArray>(2)
            states[0] = intArrayOf(android.R.attr.state_pressed)
            states[1] = intArrayOf()
            return ColorStateList(states, colors)
        }

    }

}
