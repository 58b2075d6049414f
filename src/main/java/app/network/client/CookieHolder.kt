/*
 * Keeps one app-wide cookie jar that caches cookies in memory and saves them to shared
 * preferences, so persisted cookies survive app restarts.
 */
package app.network.client

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.wurbj.jffjeh.MainApplication

//持久化cookie
object CookieHolder {
    private val cookiePersistor = SharedPrefsCookiePersistor(MainApplication.instance)
    val cookieJar = PersistentCookieJar(SetCookieCache(), cookiePersistor)

}
