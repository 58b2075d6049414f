/*
 * A delete confirmation dialog: the caller sets the action with setOnConfirm before the user taps,
 * then confirm closes the dialog and runs it, while cancel only closes.
 */
package app.common.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.yn.wifi.tigerking.R

/** Asks before deleting the entry [name]; confirm runs the action set by [setOnConfirm]. */
class DeleteConfirmDialog(activity: Activity, private val name: String) : Dialog(activity) {
    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirm(action: () -> Unit) {
        onConfirm = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm)
        findViewById<TextView>(R.id.tv_content).text = "确定删除“$name”吗？"
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        // Dismisses first, so the action runs after the dialog is gone; with no action set,
        // confirm just closes.
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            onConfirm?.invoke()
        }
    }
}
