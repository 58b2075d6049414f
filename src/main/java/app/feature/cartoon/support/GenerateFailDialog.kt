/*
 * A one-button notice; OK only closes it.
 */
package app.feature.cartoon.support

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.yn.wifi.tigerking.R

/** Tells that the effect picture could not be made. */
class GenerateFailDialog(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_generate_fail)
        findViewById<TextView>(R.id.tv_fail_ok).setOnClickListener { dismiss() }
    }
}
