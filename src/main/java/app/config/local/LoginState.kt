/*
 * Persists whether the user is logged in, in AppConfigStore.
 */
package app.config.local

import app.config.AppConfigStore

object LoginState {
    /** The flag that app.ads.permission.isLoggedIn reads. */
    fun setLoggedIn(loggedIn: Boolean) = AppConfigStore.putBoolean("is_login", loggedIn)
}
