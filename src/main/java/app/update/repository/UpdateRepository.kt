/*
 * Forwards an update-status request directly to the injected AppRepository and returns its
 * NetworkResult<UpdateStatus> unchanged, without caching or transforming it.
 */
package app.update.repository

import app.feedback.repository.data.AppRepository
import com.data.model.UpdateStatus
import com.data.model.UpdateStatusRequest
import com.data.model.result.NetworkResult

class UpdateRepository(private val mainDatasource: AppRepository) {

    suspend fun getUpdate(request: UpdateStatusRequest): NetworkResult<UpdateStatus> {
        return mainDatasource.getUpdateStatus(request)
    }
}
