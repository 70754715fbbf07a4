/*
 * The subscription promotion that remote config gives as JSON: a banner image and, per billing
 * period, a promo code with its English title.
 */
package com.calridor.core.network.model.response.subscription

import androidx.annotation.Keep

@Keep
data class SubscriptionPromotion(val banner: String?, val monthly: Promo?, val yearly: Promo?) {
    @Keep
    data class Promo(val code: String?, val en: Text)

    @Keep
    data class Text(val title: String?)
}
