/*
 * Holds one shared list of activities so they can all be finished together.
 */
package app.util.common

import android.app.Activity

/** Keeps the open activities (MainApplication adds and removes them) so the app can be closed. */
class AppManager private constructor() {
    val activities = mutableListOf<Activity>()

    fun exitApp() {
        // The loop runs over a copy, because finishing an activity may remove it from the list
        // while the loop is running.
        activities.toList().forEach { it.finish() }
        activities.clear()
    }

    companion object {
        private val instance = AppManager()
        @JvmStatic
        fun getInstance(): AppManager = instance
    }
}
