/*
 * Carries an error, a message and a status code. Status defaults to false, and name and expiry are
 * optional.
 */
package com.calridor.core.data.utils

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
