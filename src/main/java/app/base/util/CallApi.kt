/*
 * Lets a suspend API call report failure as a NetworkResult.Error value, so callers branch on the
 * result instead of catching.
 */
package app.base.util

import com.data.model.result.NetworkResult

/** Runs [call]; an exception it throws (no connection, bad answer) becomes NetworkResult.Error. */
suspend fun <T> callApi(call: suspend () -> NetworkResult<T>): NetworkResult<T> =
    try {
        call()
    } catch (e: Exception) {
        NetworkResult.Error(e)
    }
