/*
 * Click handler that hands a BeanPickerOpener to the activity's loadInterstitialAd as the action
 * to run.
 */
package com.bratatro.jgfgvg.xdfgh

import android.view.View
import app.ads.permission.loadInterstitialAd

class EditClickListener(
    val activity: NoteEditActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.loadInterstitialAd(BeanPickerOpener(this))
    }
}
