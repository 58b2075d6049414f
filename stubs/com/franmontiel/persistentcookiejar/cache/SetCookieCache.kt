// Stand-in for PersistentCookieJar's cache.SetCookieCache: only the members this app calls.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/** In-memory cookies, one per name + domain + path: a newer cookie replaces the older one. */
class SetCookieCache : Iterable<Cookie> {
    private val cookies = LinkedHashMap<String, Cookie>()

    fun addAll(newCookies: Collection<Cookie>) {
        for (cookie in newCookies) cookies[keyOf(cookie)] = cookie
    }

    override fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()

    /**
     * Unlike the library, this key ignores the secure and host-only flags.
     */
    private fun keyOf(cookie: Cookie) = cookie.name + "|" + cookie.domain + "|" + cookie.path
}
