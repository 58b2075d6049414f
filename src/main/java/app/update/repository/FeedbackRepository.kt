/*
 * Passes a feedback request unchanged to the injected AppRepository and returns its NetworkResult
 * as is.
 */
package app.update.repository

import app.feedback.repository.data.AppRepository
import com.data.model.FeedbackRequest
import com.data.model.result.NetworkResult

class FeedbackRepository(private val feedbackRemoteDataSource: AppRepository) {
    suspend fun feedback(message: FeedbackRequest): NetworkResult<String> {
        return feedbackRemoteDataSource.feedback(message)
    }
}
