package com.app.ui.auth

import androidx.lifecycle.MutableLiveData
import com.common.base.viewmodel.BaseViewModel
import com.core.data.LoginInfo
import com.core.data.result.ApiResult
import datasource.remote.repository.impl.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class AuthRepository(
    private val authService: AppRepository
) : BaseViewModel() {
    val smsResult = MutableLiveData<Any>()
    val loginResult = MutableLiveData<LoginInfo>()
    /**
     * Shared by login and getSMS, so it holds whichever request failed last.
     */
    val errorMessage = MutableLiveData<String>()
    fun login(
        map: MutableMap<String, Any>,
        phone: String,
        code: String
    ): Job = launch {
        // The call runs on IO; withContext resumes on launch's dispatcher, so the LiveData values
        // below are set there rather than on IO.
        val result = withContext(Dispatchers.IO) {
            authService.userLogin(map, phone, code)
        }
        when (result) {
            is ApiResult.Success<*> -> {
                // the payload is handed over without a type check
                (loginResult as MutableLiveData<Any?>).value = result.data
            }
            is ApiResult.Error -> {
                // The exception message can be null, and null is then set as-is.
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
            authService.sendSms(headers, phone, from)
        }
        when (result) {
            is ApiResult.Success<*> -> {
                smsResult.value = result.data
            }
            is ApiResult.Error -> {
                errorMessage.value = result.exception.message
            }
        }
    }

}
