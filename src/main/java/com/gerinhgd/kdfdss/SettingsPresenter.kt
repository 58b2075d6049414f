/*
 * Asks UpdateRepository for a stored config and publishes the answer through the configResult
 * LiveData for observers.
 */
package com.gerinhgd.kdfdss

import androidx.lifecycle.MutableLiveData
import app.update.repository.UpdateRepository
import com.common.base.viewmodel.BaseViewModel
import com.data.model.UpdateStatus
import com.data.model.UpdateStatusRequest
import com.data.model.result.NetworkResult

class SettingsPresenter(private val updateRepository: UpdateRepository) : BaseViewModel() {
    val configResult = MutableLiveData<UpdateStatus>()

    /** Looks up a config; a failed lookup is handed on as an answer without status 1. */
    fun requestConfig(request: UpdateStatusRequest) = launch {
        val result = updateRepository.getUpdate(request)
        // Setting value directly is allowed because BaseViewModel launches on the main thread. On
        // error, status 0 lets observers treat the failure like an unavailable config.
        configResult.value = if (result is NetworkResult.Success) result.data else UpdateStatus(0, null)
    }
}
