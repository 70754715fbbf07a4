/*
 * The state of one call as resultFlow and safeApiCall give it: not started, running, done with
 * its data, or failed with the error.
 */
package app.flow

sealed class ApiResult<out T> {
    object Idle : ApiResult<Nothing>()
    object Loading : ApiResult<Nothing>()
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Error(val e: Throwable) : ApiResult<Nothing>()
}
