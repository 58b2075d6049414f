/*
 * On confirm, takes the entry from NoteEditActivity.currentBean() rather than from a parameter.
 */
package app.diary.ui.calendar

import android.content.Context
import com.bratatro.jgfgvg.xdfgh.NoteEditActivity

/** Asks before saving; confirm hands the editor's entry to the callback. */
class EditNoteDialog(context: Context) : ConfirmDialog(context, "确定保存这篇日记吗？", "取消") {
    fun interface Callback {
        fun onBeanSaved(bean: DiaryEntry)
    }

    fun setCallback(callback: Callback) = setCallback(object : DismissCallback {
        override fun onConfirm() {
            // With no current entry, confirm closes without calling back.
            NoteEditActivity.currentBean()?.let { callback.onBeanSaved(it) }
        }

        override fun onCancel() {}
    })
}
