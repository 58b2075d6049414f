/*
 * Runs as a () -> Unit. When invoked, it builds an EditNoteDialog on the listener's activity,
 * attaches an EditDialogCallback that points back to this task, and shows the dialog.
 */
package com.bratatro.jgfgvg.xdfgh

import app.diary.ui.calendar.EditNoteDialog

class EditDialogTask(val listener: EditClickListener2) : () -> Unit {
    override fun invoke() {
        showEditDialog()
    }

    private fun showEditDialog() {
        val alertDialog = EditNoteDialog(listener.activity)
        alertDialog.setCallback(EditDialogCallback(this))
        alertDialog.show()
    }
}
