/*
 * A two-button dialog with a configurable message and cancel label, defaulting to the editor's
 * leave prompt. Both buttons close the dialog and then call the matching DismissCallback method;
 * with no callback they only close. Subclasses reuse the layout with their own text and callback
 * type.
 */
package app.diary.ui.calendar

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.yn.wifi.tigerking.R

/** Two-button confirmation; the editor's leave dialog, and the base of DeleteNoteDialog and EditNoteDialog. */
open class ConfirmDialog(
    context: Context,
    private val text: String = "退出后本篇日记将被删除，确定退出吗？",
    private val cancelText: String = "继续编辑"
) : Dialog(context) {
    interface DismissCallback {
        fun onConfirm()
        fun onCancel()
    }

    private var callback: DismissCallback? = null

    fun setCallback(callback: DismissCallback) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm)
        findViewById<TextView>(R.id.tv_content).text = text
        // Only the cancel label changes; the confirm label comes from the layout.
        findViewById<TextView>(R.id.tv_cancel).text = cancelText
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            callback?.onConfirm()
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            callback?.onCancel()
        }
    }
}
