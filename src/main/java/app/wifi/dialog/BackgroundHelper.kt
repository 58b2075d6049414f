/*
 * The view is built in onCreate, and setOnConfirm may be called before or after show. Cancel only
 * dismisses. Confirm dismisses and then runs the listener, if one is set.
 */
package app.wifi.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.yn.wifi.tigerking.R

/** Two-button confirmation: type 0 asks to delete the account, 1 confirms it again, 2 revokes the agreement. */
class BackgroundHelper(activity: Activity, private val type: Int) : Dialog(activity) {
    private var listener: OnConfirmListener? = null

    fun interface OnConfirmListener {
        fun onConfirm()
    }

    fun setOnConfirm(listener: OnConfirmListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm)
        // Any type other than 0 or 1, not only 2, gets the revocation text.
        findViewById<TextView>(R.id.tv_content).text = when (type) {
            0 -> "确定要注销账号吗？"
            1 -> "注销后账号信息将被清除且无法恢复，确定继续注销吗？"
            else -> "撤销同意隐私协议后将无法继续使用本应用，确定撤销吗？"
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
    }
}
