/*
 * Helpers over ImmersionBar that make the status bar transparent and keep a screen's title view
 * from sitting under it.
 */
package app.common.utils

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

object StatusBarUtils {
    /** Pads the top bar view by the status bar's height, so it sits below the status bar. */
    @JvmStatic
    fun fitStatusBar(activity: Activity, topView: View?) {
        if (topView != null) ImmersionBar.setTitleBar(activity, topView)
    }

    /** Transparent status bar with dark (true) or light (false) icons. */
    @JvmStatic
    fun setDarkMode(activity: Activity, dark: Boolean) {
        // The chained settings take effect only when init() is called.
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(dark).init()
    }
}
