/*
 * Runs after a confirmed delete: it removes the current bean, tells the current fragment, then
 * closes the activity.
 */
package com.bratatro.jgfgvg.xdfgh

import app.diary.ui.calendar.DiaryRepository

class DeleteAndFinishAction(val callback: ConfirmDialogCallback) : Function0<Unit> {

    override fun invoke() {
        deleteAndFinish()
    }

    private fun deleteAndFinish() {
        // Either lookup may return null, and then its step is skipped, but finish still runs.
        NoteEditActivity.currentBean()?.let { DiaryRepository.delete(it) }
        NoteEditActivity.currentFragment()?.notifyResult("delete")
        callback.opener.activity.finish()
    }
}
