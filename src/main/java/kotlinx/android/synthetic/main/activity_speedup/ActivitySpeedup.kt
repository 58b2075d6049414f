// Hand-written stand-in for the Kotlin Android Extensions accessors of layout/activity_speedup.xml.
package kotlinx.android.synthetic.main.activity_speedup

import android.app.Activity
import android.widget.ProgressBar
import com.widget.number.NumberAnimTextView
import com.yn.wifi.tigerking.R

/**
 * Each read searches the activity's views again, so these work only once the layout is set and
 * contains the ids.
 */
val Activity.tv_speedup: NumberAnimTextView get() = findViewById(R.id.tv_speedup)
val Activity.pb_progress: ProgressBar get() = findViewById(R.id.pb_progress)
