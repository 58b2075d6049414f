/*
 * Sends each ConfirmDialog outcome through loadInterstitialAd: confirm leads to
 * DeleteAndFinishAction and cancel leads to EditModeAction, and both reach the activity through
 * the opener.
 */
package com.bratatro.jgfgvg.xdfgh

import app.ads.permission.loadInterstitialAd
import app.diary.ui.calendar.ConfirmDialog

class ConfirmDialogCallback(
    val opener: ConfirmDialogOpener
) : ConfirmDialog.DismissCallback {

    override fun onConfirm() {
        opener.activity.loadInterstitialAd(DeleteAndFinishAction(this))
    }

    override fun onCancel() {
        opener.activity.loadInterstitialAd(EditModeAction(this))
    }

}
