package com.bratatro.jgfgvg.xdfgh

import app.diary.ui.calendar.NoteRepository

class DeleteAndFinishAction(val callback: ConfirmDialogCallback) : Function0<Unit> {

    override fun invoke() {
        deleteAndFinish()
    }

    /**
     * With no current note, deletion is skipped but "delete" is still reported and the activity
     * finishes.
     */
    private fun deleteAndFinish() {
        NoteEditActivity.getCurrentNote()?.let { NoteRepository.delete(it) }
        NoteEditActivity.getResultFragment()?.notifyResult("delete")
        callback.opener.activity.finish()
    }
}
