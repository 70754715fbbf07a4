/*
 * The CMS API's call-adapter factory. Its calls are suspend functions returning Response<T>, which
 * Retrofit adapts itself, so this factory adapts no type and leaves each to the built-in adapters.
 */
package app.network

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

class ApiResponseFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null
}
