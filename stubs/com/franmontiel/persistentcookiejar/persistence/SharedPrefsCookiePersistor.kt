// Stand-in for PersistentCookieJar's persistence.SharedPrefsCookiePersistor: only the members this app calls.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Keeps cookies in the SharedPreferences file "CookiePersistence", one entry per cookie, keyed
 * by (https|http)://domain+path|name. The value is that url, a newline, and the cookie's
 * Set-Cookie text, which is parsed back against the url.
 */
class SharedPrefsCookiePersistor(context: Context) {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)

    /**
     * The library stores a hex-encoded serialized cookie instead; such values have no url line
     * here, so they are skipped.
     */
    fun loadAll(): List<Cookie> = prefs.all.values.mapNotNull { value ->
        val text = value as? String ?: return@mapNotNull null
        val url = text.substringBefore('\n').toHttpUrlOrNull() ?: return@mapNotNull null
        Cookie.parse(url, text.substringAfter('\n'))
    }

    fun saveAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) {
            editor.putString(urlOf(cookie) + "|" + cookie.name, urlOf(cookie) + "\n" + cookie)
        }
        editor.apply()
    }

    fun removeAll(cookies: Collection<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) {
            editor.remove(urlOf(cookie) + "|" + cookie.name)
        }
        editor.apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    private fun urlOf(cookie: Cookie) =
        (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path
}
