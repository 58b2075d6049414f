// Hand-written stand-in for the Kotlin Android Extensions accessors of layout activity_speedtest.
package kotlinx.android.synthetic.main.activity_speedtest

import android.app.Activity
import android.widget.TextView
import com.melnovio.app.speedtest.SpeedGaugeView
import com.widget.number.NumberAnimTextView
import com.yn.wifi.tigerking.R

/**
 * The view is looked up on every read and never cached. A missing id throws, and a view of another
 * class fails the cast.
 */
val Activity.tv_nds: NumberAnimTextView get() = findViewById(R.id.tv_nds)
val Activity.tv_up_speed: NumberAnimTextView get() = findViewById(R.id.tv_up_speed)
val Activity.tv_down_speed: NumberAnimTextView get() = findViewById(R.id.tv_down_speed)
val Activity.tv_speed: TextView get() = findViewById(R.id.tv_speed)
/**
 * Calling setCreditValue on this view redraws the gauge.
 */
val Activity.speedTestView: SpeedGaugeView get() = findViewById(R.id.speedTestView)
