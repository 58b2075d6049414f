/*
 * Handles the enable-edit click by giving loadInterstitialAd an EnableEditTask that holds this
 * listener.
 */
package com.bratatro.jgfgvg.xdfgh

import android.view.View
import app.ads.permission.loadInterstitialAd

class EnableEditClickListener(val activity: NoteEditActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.loadInterstitialAd(EnableEditTask(this))
    }
}
