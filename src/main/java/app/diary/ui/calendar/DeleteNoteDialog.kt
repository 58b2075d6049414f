/*
 * A delete prompt whose simpler callback runs only on confirm.
 */
package app.diary.ui.calendar

import android.content.Context

class DeleteNoteDialog(context: Context) : ConfirmDialog(context, "确定删除这篇日记吗？", "取消") {
    fun interface Callback {
        fun delete()
    }

    /**
     * Wraps the callback in a DismissCallback whose cancel does nothing.
     */
    fun setCallback(callback: Callback) = setCallback(object : DismissCallback {
        override fun onConfirm() = callback.delete()
        override fun onCancel() {}
    })
}
