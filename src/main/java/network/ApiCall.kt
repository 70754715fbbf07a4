/*
 * Runs one call of the CMS API and turns its outcome into a result: the body, or the exception that
 * tells why there is none. A 401 whose body reads as ResponseUnauthorized becomes an
 * UnauthorizedException, any other error body an ApiException. socialApiCall also hands back the
 * raw response, whose cookies carry the country.
 */
package network

import app.imaging.ApiException
import app.imaging.UnauthorizedException
import com.calridor.core.data.utils.ResponseUnauthorized
import com.google.gson.Gson
import retrofit2.Response

suspend fun <T> apiCall(call: suspend () -> Response<T>): Pair<T?, Exception?> =
    socialApiCall(call).let { Pair(it.first, it.third) }

suspend fun <T> socialApiCall(call: suspend () -> Response<T>): Triple<T?, okhttp3.Response?, Exception?> =
    try {
        val response = call()
        if (response.isSuccessful) Triple(response.body(), response.raw(), null)
        else Triple(null, response.raw(), errorOf(response))
    } catch (e: Exception) {
        Triple(null, null, e)
    }

private fun errorOf(response: Response<*>): Exception {
    if (response.code() == 401) {
        val body = response.errorBody()?.string()
        val unauthorized = runCatching { Gson().fromJson(body, ResponseUnauthorized::class.java) }.getOrNull()
        return if (unauthorized != null) UnauthorizedException(unauthorized) else Exception(body)
    }
    return ApiException(response.errorBody())
}
