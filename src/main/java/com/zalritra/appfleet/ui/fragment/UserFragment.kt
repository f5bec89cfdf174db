/*
 * Fragment that shows the user layout, tints the status bar white after the base class's setup,
 * and attaches a click listener to its image view; it loads no data.
 */
package com.zalritra.appfleet.ui.fragment

import android.view.View
import android.widget.ImageView
import com.zalritra.appfleet.R
import com.zalritra.appfleet.base.BaseSupportFragment
import com.zalritra.appfleet.util.StatusBarUtil

class UserFragment : BaseSupportFragment() {

    override fun setStatusBar() {
        super.setStatusBar()
        // Runs after the base class's status bar setup, so this colour call comes last.
        StatusBarUtil.setStatusBarColor(activity, R.color.white)
    }

    override fun initListeners(view: View?) {
        // The view must be non-null here, because the !! throws a NullPointerException otherwise.
        view!!.findViewById<ImageView>(R.id.imageView).setOnClickListener { }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_user
    }

    override fun initData() {
    }


}
