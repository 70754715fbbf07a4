/*
 * Validates subscriptions through authRepository and stores the result in shared preferences. It
 * then sends an AcknowledgePurchases event carrying only the validated active purchases and sets
 * errorMessageState to a success value. If validateSubscriptions throws, nothing is saved or sent.
 */
package com.calridor.feature.paywall.viewmodel

import billing.model.PurchaseModel
import com.android.billingclient.api.Purchase
import logging.DebugLog
import util.date.ValueHolder

suspend fun validatePurchasesCoroutine(
    purchaseHistory: String,
    payload: String,
    purchaseInApps: List<Purchase>,
    payWallHomeViewModel: PayWallHomeViewModel,
    forceRefresh: Boolean,
    purchases: List<Purchase>
) {
    DebugLog.log("googleBilling20220302 validateSubscriptions($purchaseHistory, $payload, $purchaseInApps)")
    val result = payWallHomeViewModel.authRepository.validateSubscriptions(
        purchaseHistory, payload, forceRefresh, purchases
    )
    // The stored billing model is updated only if one already exists, while the purchase list is
    // saved either way.
    payWallHomeViewModel.sharedPrefUtils.getBillingModel()?.also {
        it.purchaseModelList = result
        payWallHomeViewModel.sharedPrefUtils.saveBillingModel(it)
    }
    payWallHomeViewModel.sharedPrefUtils.savePurchaseList(result)

    val purchaseList = mutableListOf<PurchaseModel>()

    result.forEach { pModel ->
        val purchaseModelStatus = pModel.validateData?.status ?: false
        if (purchaseModelStatus) {
            val subscriptionStatus = pModel.validateData?.data?.status ?: false
            if (subscriptionStatus) {
                purchaseList.add(pModel)
            }
        }
    }

    // The event is sent even when no purchase passed, and then it carries an empty list.
    payWallHomeViewModel.eventChannel.send(PayWallHomeViewModel.PayWallAction.AcknowledgePurchases(purchaseList))
    payWallHomeViewModel.errorMessageState.value =
        ValueHolder("Successful")
}
