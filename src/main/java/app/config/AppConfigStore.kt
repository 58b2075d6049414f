/*
 * Persists app settings in the key-value store named STORE_NAME, with typed accessors, a
 * type-dispatching put, and string lists kept as JSON text; every accessor looks the store up by
 * name at call time.
 */
package app.config

import app.storage.kv.KeyValueStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object AppConfigStore {
    private const val STORE_NAME = "app_config"
    private const val KEY_AGREEMENT_STATUS = "agreement_status"
    private const val KEY_AUTO_UPDATE = "auto_update"

    /**
     * Returns false until the flag has been written.
     */
    fun getAgreementStatus(): Boolean {
        val store = KeyValueStore.getStore(STORE_NAME)
        return store.getBoolean(KEY_AGREEMENT_STATUS, false)
    }

    fun setAgreementStatus(status: Boolean) {
        val store = KeyValueStore.getStore(STORE_NAME)
        store.putBoolean(KEY_AGREEMENT_STATUS, status)
    }

    /**
     * A getter, so each use calls getStore again rather than holding one instance.
     */
    private val store get() = KeyValueStore.getStore(STORE_NAME)

    /** Stores a String, Boolean, Int, Long or any other value as its text. */
    fun put(key: String, value: Any?) {
        // Boolean, Int and Long keep their types; anything else, such as 3.5, is saved as the text
        // "3.5" and is readable back only through getString, while null is passed to putString as
        // null.
        when (value) {
            is Boolean -> store.putBoolean(key, value)
            is Int -> store.putInt(key, value)
            is Long -> store.putLong(key, value)
            else -> store.putString(key, value?.toString())
        }
    }

    fun putString(key: String, value: String?) = store.putString(key, value)
    fun putBoolean(key: String, value: Boolean) = store.putBoolean(key, value)
    fun putLong(key: String, value: Long) = store.putLong(key, value)
    fun getString(key: String, defValue: String? = null): String? = store.getString(key, defValue)
    fun getBoolean(key: String, defValue: Boolean = false): Boolean = store.getBoolean(key, defValue)
    fun getLong(key: String, defValue: Long = 0L): Long = store.getLong(key, defValue)
    fun remove(key: String) = store.remove(key)

    /**
     * A missing key yields a new empty list; otherwise the stored JSON array is parsed by Gson.
     */
    fun getList(key: String): MutableList<String> =
        getString(key)?.let { Gson().fromJson<MutableList<String>>(it, object : TypeToken<MutableList<String>>() {}.type) }
            ?: mutableListOf()

    /**
     * Saves listOf("a", "b") as the text ["a","b"], which getList parses back.
     */
    fun putList(key: String, list: List<String>) = putString(key, Gson().toJson(list))

    /**
     * Reads false when never set.
     */
    var autoUpdate: Boolean
        get() = getBoolean(KEY_AUTO_UPDATE)
        set(value) = putBoolean(KEY_AUTO_UPDATE, value)
}
