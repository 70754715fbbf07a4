/*
 * Describes one subscription offer identified by its token. Price and trial flag can be changed
 * after construction, and the promotion price and discount default to null and zero.
 */
package com.calridor.core.data.model.billing

import androidx.annotation.Keep

@Keep
data class SubsOfferModel(
    val offerToken: String, var formattedPrice: String,
    var isTrial: Boolean = false,
    val promotionFormattedPrice: String? = null,
    val promotionPercentageDiscount: Float = 0.0f
)
