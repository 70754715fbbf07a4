/*
 * Wraps fetched product details, purchases and billing responses, and picks one offer summary per
 * subscription product when it is constructed. defaultOffer keeps the offers that have several
 * pricing phases and passes them to bestPromotion. That method prefers an offer with a free first
 * phase; otherwise it takes the cheapest first phase and computes a discount label. With no
 * multi-phase offer, the last offer is used as is. selectedIndex is set afterwards from the
 * ProductDetails the caller chooses.
 */
package com.calridor.core.data.model.billing

import androidx.annotation.Keep
import billing.model.PurchaseModel
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

@Keep
data class BillingModel(

    var productDetailsList: List<ProductDetails>,
    var selectedIndex: Int? = null,
    var subsOfferModel: HashMap<String, SubsOfferModel?> = HashMap(),
    var responses: ArrayList<BillingResponse> = arrayListOf(),
    var purchaseList: List<Purchase>? = null,
    var purchaseModelList: List<PurchaseModel>? = null

) {

    /** The paywall names the fetched details productDetails. */
    constructor(productDetails: List<ProductDetails>) : this(productDetailsList = productDetails)

    /**
     * Runs only at construction, so reassigning productDetailsList later leaves subsOfferModel
     * unchanged.
     */
    init {

        productDetailsList.forEach {

            // A product without subscription offers stores a null entry under its id rather than
            // being skipped.
            subsOfferModel[it.productId] = it.subscriptionOfferDetails?.defaultOffer()

        }

    }

    /**
     * Receives only offers with at least two pricing phases, so index 1 always exists in this
     * method.
     */
    private fun List<ProductDetails.SubscriptionOfferDetails>.bestPromotion(): SubsOfferModel {

        val promotionsOfferList = mutableListOf<ProductDetails.SubscriptionOfferDetails>()
        val freeTrialOfferList = mutableListOf<ProductDetails.SubscriptionOfferDetails>()

        // Offers whose first phase is free go to the first list, the rest to the second
        forEach {

            if (it.pricingPhases.pricingPhaseList[0].priceAmountMicros == 0L)
                promotionsOfferList.add(it)
            else
                freeTrialOfferList.add(it)

        }

        val (promotionsOffer, freeTrialOffer) = Pair(
            promotionsOfferList,
            freeTrialOfferList
        )

        if (promotionsOffer.isNotEmpty()) {

            // The last offer with a free first phase wins, and its currency is read from the phase
            // that follows the free one.
            val offer = promotionsOffer.last()

            val currencyCode = offer.pricingPhases.pricingPhaseList[1].formattedPrice
            val offerToken = offer.offerToken

            return SubsOfferModel(
                offerToken = offerToken,
                formattedPrice = currencyCode,
                isTrial = true
            )
        }

        // Pick the offer with the lowest first-phase price
        var bestOffer = freeTrialOffer.firstOrNull()
        // Scans every offer once and keeps the cheapest first phase. The strict comparison keeps
        // the earlier of equal prices, so 3,000,000, 1,000,000 and 1,000,000 micros select the
        // second offer.
        freeTrialOffer.iterator().takeIf { it.hasNext() }?.let {

            bestOffer = it.next()
            var minPrice = bestOffer!!.pricingPhases.pricingPhaseList[0].priceAmountMicros

            while (it.hasNext()) {
                it.next().also { offerDetails ->
                    val pricing = offerDetails.pricingPhases.pricingPhaseList[0].priceAmountMicros
                    if (minPrice > pricing) {
                        minPrice = pricing
                        bestOffer = offerDetails
                    }
                }
            }
        }

        val freeTrialOfferValue = bestOffer ?: freeTrialOffer.last()

        val pricingPhases = freeTrialOfferValue.pricingPhases

        val finalPrice =
            pricingPhases.pricingPhaseList[1].priceAmountMicros.toFloat()
        val regularPrice =
            pricingPhases.pricingPhaseList[0].priceAmountMicros.toFloat()
        // For example, phase 0 at 5,000,000 and phase 1 at 10,000,000 micros give (1 - 0.5) * 100
        // = 50.
        val discount = (1 - regularPrice / finalPrice) * 100
        val currencyCode = pricingPhases.pricingPhaseList[1].formattedPrice
        val offerToken = freeTrialOfferValue.offerToken
        val fixPrice = pricingPhases.pricingPhaseList[0].formattedPrice

        return SubsOfferModel(
            offerToken = offerToken,
            formattedPrice = currencyCode,
            promotionPercentageDiscount = discount,
            promotionFormattedPrice = fixPrice
        )
    }

    private fun List<ProductDetails.SubscriptionOfferDetails>.defaultOffer(): SubsOfferModel {

        val offers = mutableListOf<ProductDetails.SubscriptionOfferDetails>()

        // Only offers with more than one pricing phase carry a promotion
        forEach { if (it.pricingPhases.pricingPhaseList.size > 1) offers.add(it) }

        // Any multi-phase offer takes priority, and single-phase offers are then ignored entirely.
        if (offers.isNotEmpty()) return offers.bestPromotion()

        val baseModel = last()

        val currencyCode = baseModel.pricingPhases.pricingPhaseList.last().formattedPrice
        val totalPrice = baseModel.offerToken

        return SubsOfferModel(offerToken = totalPrice, formattedPrice = currencyCode)
    }


    fun selectedProductDetails(productDetails: ProductDetails) {
        // Matches by equals, so a product that is not in the list sets -1 rather than null.
        selectedIndex = productDetailsList.indexOf(productDetails)
    }

}
