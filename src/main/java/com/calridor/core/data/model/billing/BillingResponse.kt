/*
 * Carries one billing outcome as a module label, a numeric code and a message.
 */
package com.calridor.core.data.model.billing

import androidx.annotation.Keep

@Keep
data class BillingResponse(
    val module: String,
    val code: Int,
    val message: String
)
