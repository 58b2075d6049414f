/*
 * Retrofit interface for the backend: each suspend method becomes one HTTP call against the base
 * URL its creator supplies, returning the parsed BaseResponse or throwing on failure.
 */
package app.network.client

import com.data.model.AgreementInfo
import com.data.model.BaseResponse
import com.data.model.FeedbackRequest
import com.data.model.LoginResult
import com.data.model.UpdateStatus
import com.data.model.UpdateStatusRequest
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/** The app's backend calls (stubs/backend/BackendServer.kt answers them in runs and tests). */
interface ApiService {
    /**
     * Paths have no leading slash, so they resolve under the base URL's own path.
     */
    @GET("api/agreement/list")
    suspend fun getAgreementList(): BaseResponse<List<AgreementInfo?>>

    @POST("api/config/status")
    suspend fun updateStatus(@Body request: UpdateStatusRequest): BaseResponse<UpdateStatus>

    @POST("api/feedback")
    suspend fun sendFeedback(@Body request: FeedbackRequest): BaseResponse<String>

    @FormUrlEncoded
    @POST("api/user/sms")
    suspend fun sendSms(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>,
        @Field("phone") phone: String,
        @Field("from") from: String
    ): BaseResponse<Any>

    @FormUrlEncoded
    @POST("api/user/login")
    suspend fun login(
        @Field("phone") phone: String,
        @Field("code") code: String,
        @HeaderMap headers: Map<String, @JvmSuppressWildcards Any>
    ): BaseResponse<LoginResult>
}
