/*
 * Subclasses supply the layout, dim amount, view setup and optional animators. onCreate puts the
 * layout in a transparent, title-less window. onStart plays the enter animator on the content view
 * each time the dialog shows. dismiss plays the exit animator first, when there is one.
 */
package app.wifi.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window

/** Base of the app's bottom dialogs: layout, dim amount, and animators run on show and dismiss. */
abstract class BaseDialog(context: Context) : Dialog(context) {

    abstract fun getLayoutId(): Int
    abstract fun getDimAmount(): Float
    abstract fun initView()
    abstract fun getEnterAnimator(): AnimatorSet?
    abstract fun getExitAnimator(): AnimatorSet?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getLayoutId())
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(getDimAmount())
        initView()
    }

    override fun onStart() {
        super.onStart()
        getEnterAnimator()?.apply { setTarget(content()) }?.start()
    }

    override fun dismiss() {
        // Without an exit animator the dialog closes at once. Otherwise the real super.dismiss
        // waits for onAnimationEnd.
        val exit = getExitAnimator() ?: return super.dismiss()
        exit.setTarget(content())
        exit.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = super@BaseDialog.dismiss()
        })
        exit.start()
    }

    private fun content(): View? = findViewById<View>(android.R.id.content)
}
