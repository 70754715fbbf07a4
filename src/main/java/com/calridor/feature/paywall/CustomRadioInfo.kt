/*
 * Immutable text for one paywall plan row; three fields may be null.
 */
package com.calridor.feature.paywall

import androidx.annotation.Keep

@Keep
data class CustomRadioInfo(
    val title: String,
    val description: String,
    val price: String?,
    val originalPrice: String?,
    val promoLabel: String?
)
