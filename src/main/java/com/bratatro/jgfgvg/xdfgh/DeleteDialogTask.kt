/*
 * Runs as a () -> Unit handed to loadInterstitialAd. When invoked, it opens a DeleteNoteDialog on
 * the listener's activity, with a DeleteDialogCallback that points back to this task.
 */
package com.bratatro.jgfgvg.xdfgh

import app.diary.ui.calendar.DeleteNoteDialog

class DeleteDialogTask(val listener: DeleteClickListener) : () -> Unit {
    override fun invoke() {
        showDeleteDialog()
    }

    private fun showDeleteDialog() {
        val alertDialog = DeleteNoteDialog(listener.activity)
        alertDialog.setCallback(DeleteDialogCallback(this))
        alertDialog.show()
    }
}
