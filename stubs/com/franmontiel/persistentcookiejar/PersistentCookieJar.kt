// Stand-in for PersistentCookieJar's PersistentCookieJar: only the members this app calls.
package com.franmontiel.persistentcookiejar

import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * A CookieJar that keeps cookies in [cache] and writes the persistent ones through [persistor],
 * so they survive a restart. Expired cookies are dropped when a request loads cookies.
 */
class PersistentCookieJar(
    private val cache: SetCookieCache,
    private val persistor: SharedPrefsCookiePersistor
) : CookieJar {

    init {
        cache.addAll(persistor.loadAll())
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cache.addAll(cookies)
        persistor.saveAll(cookies.filter { it.persistent })
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val expired = ArrayList<Cookie>()
        val matching = ArrayList<Cookie>()
        val iterator = cache.iterator()
        while (iterator.hasNext()) {
            val cookie = iterator.next()
            if (cookie.expiresAt < now) {
                expired.add(cookie)
                iterator.remove()
            } else if (cookie.matches(url)) {
                matching.add(cookie)
            }
        }
        persistor.removeAll(expired)
        return matching
    }
}
