/*
 * Fixes SubscriptionPromotion as the type argument of a_2 in a concrete subclass.
 */
package com.calridor.feature.paywall.viewmodel

import com.calridor.core.network.model.response.subscription.SubscriptionPromotion
import vh.a_2

class PromotionTypeToken : a_2<SubscriptionPromotion>()
