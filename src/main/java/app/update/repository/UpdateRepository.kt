package app.update.repository

import app.update.repository.datasource.AppRepository
import com.api.model.UpdateInfo
import com.api.model.UpdateRequest
import com.api.model.result.ApiResult

class UpdateRepository(private val mainDatasource: AppRepository) {

    /**
     * Returns the data source result unchanged, success or failure; nothing is cached or
     * transformed here.
     */
    suspend fun getUpdate(request: UpdateRequest): ApiResult<UpdateInfo> {
        val result = mainDatasource.getUpdate(request)
        if (result is ApiResult.Success) {
        }
        return result
    }
}
