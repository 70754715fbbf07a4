/*
 * Turns suspend calls into ApiResult values: safeApiCall catches any Throwable from its block as
 * Error, and resultFlow runs a callback in viewModelScope and exposes Loading and then its result
 * through a StateFlow.
 */
package app.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T> ViewModel.resultFlow(
    firstValue: ApiResult<T> = ApiResult.Idle,
    callback: suspend () -> ApiResult<T>
): MutableStateFlow<ApiResult<T>> {
    val flow = MutableStateFlow<ApiResult<T>>(firstValue)
    // The flow is returned at once holding firstValue, and the launched coroutine later replaces
    // that value with Loading and then with the callback's result.
    viewModelScope.launch {
        flow.tryEmit(ApiResult.Loading)
        flow.value = callback()
    }
    return flow
}

suspend fun <T> safeApiCall(
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    block: suspend () -> T
): ApiResult<T> = withContext(dispatcher) {
    try {
        ApiResult.Success(block())
    } catch (e: Throwable) {
        ApiResult.Error(e)
    }
}
