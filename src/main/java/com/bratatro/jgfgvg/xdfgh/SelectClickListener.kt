/*
 * Click handler that hands a FeelPickerOpener to the activity's loadInterstitialAd as the action
 * to run.
 */
package com.bratatro.jgfgvg.xdfgh

import android.view.View
import app.ads.permission.loadInterstitialAd

class SelectClickListener(
    val activity: NoteEditActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.loadInterstitialAd(FeelPickerOpener(this))
    }
}
