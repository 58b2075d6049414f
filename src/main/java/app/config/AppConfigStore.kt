package app.config

import app.storage.kv.KeyValueStore

object AppConfigStore {
    private const val STORE_NAME = "app_config"
    private const val KEY_AGREEMENT_STATUS = "agreement_status"

    fun getAgreementStatus(): Boolean {
        val store = KeyValueStore.getStore(STORE_NAME)
        // Reads false until a status has been stored, so an unset key counts as not agreed.
        return store.getBoolean(KEY_AGREEMENT_STATUS, false)
    }

    fun setAgreementStatus(status: Boolean) {
        val store = KeyValueStore.getStore(STORE_NAME)
        store.putBoolean(KEY_AGREEMENT_STATUS, status)
    }
}
