// Stand-in for Umeng analytics' MobclickAgent: only the members this app calls.
package com.umeng.analytics

import android.content.Context
import java.util.Collections

/**
 * Records event ids in memory instead of sending them. Events are dropped until
 * setEnabled(true), which MainApplication.initSdk() calls once the user has agreed.
 */
object MobclickAgent {
    @Volatile
    private var on = false

    /** The ids recorded so far, oldest first (tests may read and clear it). */
    @JvmStatic
    val events: MutableList<String> = Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        on = enabled
    }

    @JvmStatic
    fun onEvent(context: Context, eventId: String) {
        if (on) events.add(eventId)
    }
}
