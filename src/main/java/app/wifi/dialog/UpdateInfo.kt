/*
 * Shows the new version and its notes. When mustUpdate is set, the dialog cannot be cancelled, the
 * cancel button is hidden, and tapping update opens the link while the dialog stays up.
 */
package app.wifi.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.yn.wifi.tigerking.R

/** The update dialog: the new version and what it brings; update opens the download link. A must-update cannot be put off. */
class UpdateInfo(
    private val activity: Activity,
    private val version: String,
    private val body: String,
    private val url: String,
    private val mustUpdate: Boolean
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update)
        setCancelable(!mustUpdate)
        findViewById<TextView>(R.id.tv_version).text = "发现新版本 V$version"
        findViewById<TextView>(R.id.tv_content).text = body
        findViewById<TextView>(R.id.tv_cancel).visibility = if (mustUpdate) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // An optional update closes the dialog first. A required one leaves it showing, so the
            // user still sees it on returning to the app.
            if (!mustUpdate) dismiss()
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
