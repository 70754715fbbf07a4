/*
 * Tries to acknowledge each purchase through the view model's billingManager, collects the ones
 * that fail and passes that list back to onAcknowledgePurchase.
 */
package com.calridor.feature.paywall.viewmodel

import billing.model.PurchaseModel
import logging.DebugLog

suspend fun acknowledgePurchaseCoroutine(
    purchaseModelList: List<PurchaseModel>,
    payWallHomeViewModel: PayWallHomeViewModel
) {
    DebugLog.log("googleBilling20220302 acknowledgePurchase $purchaseModelList")
    val failedList = arrayListOf<PurchaseModel>()
    for (purchaseModel in purchaseModelList) {
        // A null billingManager counts as a failure, so with no manager every purchase ends up in
        // failedList.
        val billingManager = payWallHomeViewModel.billingManager
        val result = if (billingManager != null) {
            billingManager.acknowledgePurchase(purchaseModel.purchase)
        } else {
            false
        }
        if (!result) {
            failedList.add(purchaseModel)
        }
    }

    DebugLog.log("googleBilling20220302 acknowledgePurchase failedList $failedList")
    // This is called even when every purchase succeeds, and then it receives an empty list.
    payWallHomeViewModel.onAcknowledgePurchase(failedList)
}
