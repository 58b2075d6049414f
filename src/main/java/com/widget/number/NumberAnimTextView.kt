/*
 * setNumberString runs a ValueAnimator from 0 to 1 and writes the interpolated BigDecimal on each
 * frame. The counting flag tells setText whether a call came from the animator, so only calls from
 * outside cancel the count.
 */
package com.widget.number

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import java.math.BigDecimal

/**
 * A TextView that counts from one number to another, keeping the decimals of the end value. A text
 * set on the view while it counts stops the count and stays.
 */
class NumberAnimTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextView(context, attrs) {

    private var duration = 1000L
    private var animator: ValueAnimator? = null
    private var counting = false

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setNumberString(from: String, to: String) {
        val start = BigDecimal(from)
        val end = BigDecimal(to)
        // A negative scale, as in 1E+3, is raised to 0, so that end value shows as 1000.
        val scale = end.scale().coerceAtLeast(0)
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // The reference is qualified because inside apply, duration names the animator's own
            // property.
            duration = this@NumberAnimTextView.duration
            addUpdateListener {
                // Counting from 0 to 12.50, fraction 0.5 shows 6.25, rounded half up to the end
                // value's two decimals.
                val value = start + (end - start) * BigDecimal(it.animatedFraction.toDouble())
                counting = true
                text = value.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
                counting = false
            }
            start()
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!counting) animator?.cancel()
        super.setText(text, type)
    }
}
