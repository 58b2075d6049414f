/*
 * Callers tell the two cases apart with is or when, and Error carries no data.
 */
package com.data.model.result

/** The outcome of a server call: the answer's data, or the exception that ended the call. */
sealed class NetworkResult<out T> {
    data class Success<out T>(val data: T) : NetworkResult<T>()
    data class Error(val exception: Exception) : NetworkResult<Nothing>()
}
