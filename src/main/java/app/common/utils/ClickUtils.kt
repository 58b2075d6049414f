/*
 * Debounces a view's click listener so rapid repeat taps fire the action once.
 */
package app.common.utils

import android.os.SystemClock
import android.view.View

/** Click guard: a second tap on the same view within [INTERVAL] ms is ignored. */
object ClickUtils {
    private const val INTERVAL = 500L

    fun interface OnClickListener {
        fun onClick()
    }

    @JvmStatic
    fun setOnClick(view: View?, listener: OnClickListener) {
        // Each call keeps its own last-tap time, so every view gets its own timer; elapsedRealtime
        // is not moved by wall-clock changes.
        var last = 0L
        view?.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (last == 0L || now - last >= INTERVAL) {
                last = now
                listener.onClick()
            }
        }
    }
}
