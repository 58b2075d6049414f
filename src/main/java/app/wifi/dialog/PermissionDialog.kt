/*
 * Shows the reason from permissionText for the request code, followed by a hint to turn the
 * permission on in system settings. Its only button closes it.
 */
package app.wifi.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.yn.wifi.tigerking.R

/** Shown after a denial: the permission can be turned on in the system settings. */
class PermissionDialog(activity: Activity, private val requestCode: Int) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission)
        // For example, code 2 gives the location reason plus the settings hint.
        findViewById<TextView>(R.id.tv_content).text = permissionText(requestCode) + "，请在系统设置中开启"
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener { dismiss() }
    }
}
