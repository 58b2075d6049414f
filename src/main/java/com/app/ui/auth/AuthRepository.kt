/*
 * Sends login and SMS-code requests through AppRepository on the IO dispatcher and publishes the
 * outcomes as LiveData. Each success fills its own LiveData, while failures from either request
 * write the exception message into the shared errorMessage.
 */
package com.app.ui.auth

import androidx.lifecycle.MutableLiveData
import com.common.base.viewmodel.BaseViewModel
import app.feedback.repository.data.AppRepository
import com.data.model.LoginResult
import com.data.model.result.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class AuthRepository(
    private val authService: AppRepository
) : BaseViewModel() {
    /**
     * Typed Any because the SMS branch matches Success<*>, so its data has no fixed type.
     */
    val smsResult = MutableLiveData<Any>()
    val loginResult = MutableLiveData<LoginResult>()
    val errorMessage = MutableLiveData<String>()
    fun login(
        headers: MutableMap<String, Any>,
        phone: String,
        code: String
    ): Job = launch {
        // Only the request runs on IO; value is assigned after withContext returns, which LiveData
        // allows only on the main thread.
        val result = withContext(Dispatchers.IO) {
            authService.login(headers, phone, code)
        }
        when (result) {
            is NetworkResult.Success -> {
                loginResult.value = result.data
            }
            is NetworkResult.Error -> {
                errorMessage.value = result.exception.message
            }
        }

    }

    fun getSMS(
        headers: MutableMap<String, Any>,
        phone: String,
        from: String
    ) = launch {
        val result = withContext(Dispatchers.IO) {
            authService.getSMS(headers, phone, from)
        }
        when (result) {
            is NetworkResult.Success<*> -> {
                smsResult.value = result.data
            }
            is NetworkResult.Error -> {
                errorMessage.value = result.exception.message
            }
        }
    }

}
