/*
 * When invoked, shows a ConfirmDialog on the given activity, with a ConfirmDialogCallback that
 * reaches that activity again through this opener.
 */
package com.bratatro.jgfgvg.xdfgh

import app.diary.ui.calendar.ConfirmDialog

class ConfirmDialogOpener(
    val activity: NoteEditActivity
) : Function0<Unit> {

    override fun invoke() {
        showDialog()
    }

    private fun showDialog() {
        val dialog = ConfirmDialog(activity)
        dialog.setCallback(ConfirmDialogCallback(this))
        dialog.show()
    }

}
