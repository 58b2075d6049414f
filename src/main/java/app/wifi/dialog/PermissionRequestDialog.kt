/*
 * A cancel and confirm dialog built in onCreate, showing the reason for its request code. Cancel
 * only dismisses. Confirm dismisses, then runs the listener if one was set, so the caller can go
 * on to the system request.
 */
package app.wifi.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.yn.wifi.tigerking.R

/** Tells why a permission is needed before the system asks; confirm runs the listener. */
class PermissionRequestDialog(activity: Activity, private val requestCode: Int) : Dialog(activity) {
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_confirm)
        // Parity picks the text: 4 gives location and 3 gives storage. A negative odd code such as
        // -3 yields -1 from % 2, so it also gets storage.
        findViewById<TextView>(R.id.tv_content).text = permissionText(requestCode)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            listener?.invoke()
        }
    }
}

/** The reason shown for a request code: even codes ask for location, odd ones for storage. */
fun permissionText(requestCode: Int): String =
    if (requestCode % 2 == 0) "需要位置权限才能获取附近的WiFi信息" else "需要存储权限才能保存图片"
