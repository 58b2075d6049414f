/*
 * Wraps one private SharedPreferences file per name, opened through the application context.
 * Getters return the given default when a key is absent. Setters commit with apply, so the new
 * value is visible to reads at once while the disk write finishes in the background.
 */
package app.storage.kv

import android.content.Context
import android.content.SharedPreferences
import com.wurbj.jffjeh.MainApplication

/** A named key-value store over SharedPreferences. */
class KeyValueStore private constructor(private val prefs: SharedPreferences) {

    fun getBoolean(key: String, defValue: Boolean = false): Boolean = prefs.getBoolean(key, defValue)
    fun getString(key: String, defValue: String? = null): String? = prefs.getString(key, defValue)
    fun getLong(key: String, defValue: Long = 0L): Long = prefs.getLong(key, defValue)
    fun getInt(key: String, defValue: Int = 0): Int = prefs.getInt(key, defValue)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    fun remove(key: String) = prefs.edit().remove(key).apply()

    companion object {
        // Each call opens the preferences by name, and the same name always reaches the same file.
        fun getStore(name: String): KeyValueStore =
            KeyValueStore(MainApplication.context.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
