/*
 * Sets an activity's status bar to a colour resource, and ignores a null activity.
 */
package com.zalritra.appfleet.util

import android.app.Activity

/**
 * 状态栏颜色设置
 */
object StatusBarUtil {

    @JvmStatic
    fun setStatusBarColor(activity: Activity?, colorRes: Int) {
        activity ?: return
        activity.window.statusBarColor = activity.resources.getColor(colorRes)
    }
}
