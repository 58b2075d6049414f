/*
 * A dialog whose only content is a spinning ProgressBar made in code. Its window look comes from
 * the style passed in.
 */
package app.wifi.core

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar
import com.yn.wifi.tigerking.R

/** The app's loading dialog: a spinner in the given style (R.style.LoadingDialog by default). */
class LoadingDialog(activity: Activity, styleRes: Int = R.style.LoadingDialog) : Dialog(activity, styleRes) {
    init {
        setContentView(ProgressBar(activity))
    }
}
