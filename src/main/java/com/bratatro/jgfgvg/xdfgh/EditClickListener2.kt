/*
 * Handles edit clicks by giving loadInterstitialAd an EditDialogTask that keeps this listener, and
 * through it the activity.
 */
package com.bratatro.jgfgvg.xdfgh

import android.view.View
import app.ads.permission.loadInterstitialAd

class EditClickListener2(val activity: NoteEditActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.loadInterstitialAd(EditDialogTask(this))
    }
}
