/*
 * Sends feedback, status-update, login and SMS requests to a remote API and turns each reply into
 * a NetworkResult. The outer methods (feedback, getUpdateStatus, login, getSMS) pass a lambda to
 * callApi that calls a paired request method. Each request method does the call itself and checks
 * the response code. The class holds no state, and each request method builds a new API object
 * through BaseDialog(1).createApi().
 */
package app.feedback.repository.data

import app.base.util.callApi
import app.network.client.BaseDialog
import com.data.model.FeedbackRequest
import com.data.model.LoginResult
import com.data.model.UpdateStatus
import com.data.model.UpdateStatusRequest
import com.data.model.result.NetworkResult
import java.io.IOException

class AppRepository {

    //反馈信息
    suspend fun feedback(
        request: FeedbackRequest
    ): NetworkResult<String> {
        // The lambda returns requestFeedback's own NetworkResult, so callApi gets a finished
        // Success or Error, not raw response data.
        return callApi {
            requestFeedback(request)
        }
    }

    suspend fun updateStatus(
        request: UpdateStatusRequest,
    ): NetworkResult<UpdateStatus> {
        val api = BaseDialog(
            1
        ).createApi()
        val response = api.updateStatus(
                   request
        )
        // Only exactly 200 means success, so 201 or 204 also go to the Error branch.
        if (response.code == 200) {
            return NetworkResult.Success(response.data )
        } else {
            // The text is "Failed to " plus the server message, so a message of "timeout" gives
            // "Failed to timeout".
            return NetworkResult.Error(IOException("Failed to ${response.message}"))
        }
    }

    suspend fun requestFeedback(
        feedbackRequest: FeedbackRequest,
    ): NetworkResult<String> {
        val api = BaseDialog(
            1
        ).createApi()
        val response = api.sendFeedback(
                   feedbackRequest
        )
        if (response.code == 200) {
            return NetworkResult.Success(response.data)
        } else {
            return NetworkResult.Error(IOException("Failed to get feedback${response.message}"))
        }
    }

    suspend fun getUpdateStatus(
        request: UpdateStatusRequest
    ): NetworkResult<UpdateStatus> {
        // The actual request is made in updateStatus, with callApi wrapped around it.
        return callApi {
            updateStatus(request)
        }
    }

    suspend fun login(
        headers: Map<String, Any>,
        phone: String,
        code: String
    ): NetworkResult<LoginResult> {
        return callApi {
            // The phone, code and headers are passed on unchanged to requestLogin.
            requestLogin(headers, phone, code)
        }
    }

    suspend fun requestLogin(
        headers: Map<String, Any>,
        phone: String,
        code: String
    ): NetworkResult<LoginResult> {
        val api = BaseDialog(
            1
        ).createApi()
        val response = api.login(
            phone, code,
            headers
        )
        if (response.code == 200) {
            return NetworkResult.Success(response.data)
        } else {
            // The server message is the whole error text here, with no prefix.
            return NetworkResult.Error(IOException(response.message.toString()))
        }
    }

    suspend fun getSMS(
        headers: Map<String, Any>,
        phone: String,
        from: String,
    ): NetworkResult<Any> {
        return callApi {
            requestSMS(headers, phone, from)
        }
    }

    suspend fun requestSMS(
        headers: Map<String, Any>,
        phone: String,
        from: String,
    ): NetworkResult<Any> {
        val api = BaseDialog(
            1
        ).createApi()
        // sendSms takes the headers first, while login takes them last.
        val response = api.sendSms(
            headers,
            phone,
            from
        )
        if (response.code == 200) {
            // The response data is dropped and replaced with an empty string, so callers learn
            // only that the code was 200.
            return NetworkResult.Success("")
        } else {
            return NetworkResult.Error(IOException(response.message.toString()))
        }
    }

}
