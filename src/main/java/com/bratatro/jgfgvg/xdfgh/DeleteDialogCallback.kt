/*
 * Confirms a delete: it removes the current entry from DiaryRepository, reports "delete" to the
 * current fragment, and then finishes the activity reached through task.listener.
 */
package com.bratatro.jgfgvg.xdfgh

import app.diary.ui.calendar.DeleteNoteDialog
import app.diary.ui.calendar.DiaryRepository

class DeleteDialogCallback(private val task: DeleteDialogTask) : DeleteNoteDialog.Callback {
    override fun delete() {
        // With no current entry, nothing is deleted, but the fragment is still notified and the
        // activity still finishes.
        if (NoteEditActivity.currentBean() != null) {
            DiaryRepository.delete(NoteEditActivity.currentBean()!!)
        }

        NoteEditActivity.currentFragment()?.notifyResult("delete")

        task.listener.activity.finish()
    }
}
