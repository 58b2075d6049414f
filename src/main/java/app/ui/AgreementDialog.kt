/*
 * Shows the agreement dialog and reports the user's choice through AgreementCallback. The dialog
 * cannot be cancelled, so it ends only through its two buttons, and each button dismisses before
 * calling its callback.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.yn.wifi.tigerking.R

interface AgreementCallback {
    fun onAccept()
    fun onReject()
}

/** The first-start dialog asking the user to accept the user agreement and privacy policy. */
object AgreementDialog {
    fun showAgreement(activity: Activity, callback: AgreementCallback): Dialog {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_agreement)
        dialog.setCancelable(false)
        dialog.findViewById<View>(R.id.tv_agree).setOnClickListener {
            dialog.dismiss()
            callback.onAccept()
        }
        dialog.findViewById<View>(R.id.tv_reject).setOnClickListener {
            dialog.dismiss()
            callback.onReject()
        }
        dialog.show()
        return dialog
    }
}
