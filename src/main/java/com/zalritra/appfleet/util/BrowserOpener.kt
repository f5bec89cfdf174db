package com.zalritra.appfleet.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * 打开网页链接
 */
object BrowserOpener {

    /**
     * @param type 1 opens the url in the system browser, the only mode
     */
    @JvmStatic
    fun open(activity: Activity?, type: Int, url: String, title: String) {
        activity ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.putExtra(Intent.EXTRA_TITLE, title)
        activity.startActivity(intent)
    }
}
