/*
 * Takes the entry that EditNoteDialog saved, stores it on the activity through saveBean, and only
 * then calls refreshView.
 */
package com.bratatro.jgfgvg.xdfgh

import app.diary.ui.calendar.DiaryEntry
import app.diary.ui.calendar.EditNoteDialog

class EditDialogCallback(private val task: EditDialogTask) : EditNoteDialog.Callback {
    override fun onBeanSaved(bean: DiaryEntry) {
        NoteEditActivity.saveBean(task.listener.activity, bean)
        NoteEditActivity.refreshView(task.listener.activity)
    }
}
