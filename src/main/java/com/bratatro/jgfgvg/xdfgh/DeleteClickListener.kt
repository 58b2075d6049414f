/*
 * Handles delete clicks by giving loadInterstitialAd a DeleteDialogTask that keeps this listener,
 * and through it the activity.
 */
package com.bratatro.jgfgvg.xdfgh

import android.view.View
import app.ads.permission.loadInterstitialAd

class DeleteClickListener(val activity: NoteEditActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.loadInterstitialAd(DeleteDialogTask(this))
    }
}
