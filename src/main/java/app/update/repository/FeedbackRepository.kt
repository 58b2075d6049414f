package app.update.repository

import app.update.repository.datasource.AppRepository
import com.api.model.FeedbackRequest
import com.api.model.result.ApiResult

class FeedbackRepository(private val feedbackRemoteDataSource: AppRepository) {
    suspend fun feedback(message: FeedbackRequest): ApiResult<String> {
        // The data source result is passed through as is; failures are neither retried nor
        // wrapped.
        return feedbackRemoteDataSource.feedback(message).also { result ->
            if (result is ApiResult.Success) {
            }
        }
    }
}
