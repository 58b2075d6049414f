/*
 * Shows a centered ad dialog with a transparent background and loads a banner ad into its
 * container when the dialog is created. The user cannot close it with the back button or by
 * touching outside it. onCreate saves the activity's display metrics, and onAttachedToWindow,
 * which runs after onCreate when the dialog is shown, uses them to size the window; without that
 * order the metrics read would throw. The action button calls the optional callback and then
 * dismisses, while the close button only dismisses.
 */
package app.wifi.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.permission.loadBannerAd
import com.yn.wifi.tigerking.R

class AdDialog(private val activity: Activity) : Dialog(activity, R.style.AdDialog) {

    var callback: AppRepository? = null

    /**
     * Sets the window width to 0.9 of the display width and lets the height wrap its content, so a
     * display 1080 pixels wide gives a width of 972 pixels.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val dialogWindow = window
        val ratio = 0.9f
        widthRatio = ratio
        dialogWidth = if (ratio == 0f) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            (displayMetrics!!.widthPixels * widthRatio).toInt()
        }
        dialogWindow!!.attributes = dialogWindow.attributes.apply {
            width = dialogWidth
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    private var dialogWidth: Int = 0
    private var displayMetrics: DisplayMetrics? = null
    private var widthRatio: Float = 1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ad)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window!!.attributes.gravity = Gravity.CENTER
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        displayMetrics = activity.resources.displayMetrics
        initView()
    }

    fun initView() {
        // Both buttons get their own instance of the same listener type, which picks the action by
        // view id.
        findViewById<View>(R.id.ad_bt_action).setOnClickListener(ResultFragment())
        findViewById<View>(R.id.iv_close).setOnClickListener(ResultFragment())
        activity.loadBannerAd(findViewById<FrameLayout>(R.id.fl_a_container))
    }

    inner class ResultFragment : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.iv_close -> dismiss()
                R.id.ad_bt_action -> {
                    // If no callback is set, the action button acts the same as the close button.
                    this@AdDialog.callback?.onFinished()
                    dismiss()
                }
            }
        }
    }

    interface AppRepository {
        fun onFinished()
    }
}
