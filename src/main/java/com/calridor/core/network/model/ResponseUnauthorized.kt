/*
 * Has the same fields and defaults as the data-layer ResponseUnauthorized, but it is a separate
 * type in another package and is not interchangeable with it.
 */
package com.calridor.core.network.model

import androidx.annotation.Keep

@Keep
data class ResponseUnauthorized(
    val error: String,
    val message: String,
    val statusCode: Int,
    val status: Boolean = false,
    val name: String? = null,
    val expiredAt: String? = null
)
