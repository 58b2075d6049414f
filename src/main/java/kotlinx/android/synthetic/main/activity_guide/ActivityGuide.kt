// Hand-written stand-in for the Kotlin Android Extensions accessors of layout/activity_guide.xml.
package kotlinx.android.synthetic.main.activity_guide

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import com.yn.wifi.tigerking.R

/**
 * Each read calls findViewById again; if the layout lacks the id, the non-null type makes the read
 * throw.
 */
val Activity.rl_waste: RelativeLayout get() = findViewById(R.id.rl_waste)
val Activity.iv_ljcl: TextView get() = findViewById(R.id.iv_ljcl)
