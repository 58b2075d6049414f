/*
 * Draws a 270-degree track with a fill over it whose sweep follows creditValue. setCreditValue
 * stores the value, and invalidate schedules onDraw to repaint.
 */
package com.melnovio.app.speedtest

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** The speed gauge: an arc filled in proportion to the speed (KB/s), full at [MAX] and above. */
class SpeedGaugeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 24f }
    private val oval = RectF()
    private var creditValue = 0

    fun setCreditValue(value: Int) {
        creditValue = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The oval is inset by the stroke width so the stroke, which is centred on the oval's
        // edge, stays inside the view.
        oval.set(24f, 24f, width - 24f, height - 24f)
        paint.color = 0xFFDDE3EE.toInt()
        canvas.drawArc(oval, 135f, 270f, false, paint)
        paint.color = 0xFF2F7BF6.toInt()
        // The sweep is 270 × value / MAX, so 5120 gives 135 degrees, half the track, and anything
        // from 10240 up fills it. Angles start at 135, clockwise from three o'clock, which leaves
        // the gap at the bottom.
        canvas.drawArc(oval, 135f, 270f * minOf(creditValue, MAX) / MAX, false, paint)
    }

    companion object {
        private const val MAX = 10 * 1024
    }
}
