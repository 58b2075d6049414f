package app.wifi.core

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/** The app's loading dialog: a spinner in the given style (LoadingDialog 2131755240 by default). */
class LoadingDialog(activity: Activity, styleRes: Int = 2131755240) : Dialog(activity, styleRes) {
    init {
        setContentView(ProgressBar(activity))
    }
}
