/*
 * Drives a subscription paywall screen. It builds two observable UI models, the page state and the
 * plan radio group, from the stored credential, billing data and remote promotion JSON, and it
 * sends one-shot commands such as launching a purchase, a URL or a dialog through a rendezvous
 * channel that the UI collects as eventFlow. setupBilling must run first: it creates the
 * BillingManager with the listener whose purchase callbacks lead into validatePurchases, and it
 * loads the product details that fill the prices and the cached monthly/yearly details used by
 * doPurchase. updatePayWallState rebuilds the page state, and the click handlers branch on the
 * state it sets.
 */
package com.calridor.feature.paywall.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.activity.ComponentActivity
import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.calridor.core.data.model.CalridorCMSCredential
import com.calridor.core.data.model.backend.CalridorCMSApiResponse.Subscription
import com.calridor.core.data.model.billing.BillingModel
import com.calridor.core.data.model.billing.BillingResponse
import com.calridor.core.data.utils.Enums.PayWallState
import com.calridor.core.network.model.response.subscription.SubscriptionPromotion
import app.auth.AuthRepository
import billing.BillingManager
import app.paywall.binding.PayWallHomeBinding
import app.cms.CalridorCmsClient as ExternalDataProvider
import logging.DebugLog
import app.paywall.PayWallHomeUiModel
import app.paywall.PayWallHomeUiRadioGroup
import billing.model.PurchaseModel
import app.auth2.AppStrings
import app.auth2.Drawables
import app.storage.JsonFileWriter
import app.storage.PreferencesStore
import app.imaging.BillingCycle
import app.imaging.SubscriptionOption
import app.imaging.SubscriptionPeriod
import util.date.DateUtils
import util.TimeUtils
import util.date.ValueHolder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.util.Calendar
import kotlin.math.roundToInt

class PayWallHomeViewModel(
    internal val sharedPrefUtils: PreferencesStore,
    private val externalDataProvider: ExternalDataProvider,
    internal val authRepository: AuthRepository,
    private val fileDataProvider: JsonFileWriter,
) : ViewModel() {

    @Keep
    data class ValidatePurchase(val orderId: String, val timeime: Long, val state: Int)

    /**
     * One-shot commands for the UI, delivered through eventChannel rather than held as state, so
     * each one is handled once.
     */
    sealed class PayWallAction {
        data class AcknowledgePurchases(val purchaseModelList: List<PurchaseModel>) : PayWallAction()
        data class GoToLogInLanding(val isFromPricingPage: Boolean) : PayWallAction()
        data class LaunchPurchase(val productDetails: ProductDetails, val offerToken: String) : PayWallAction()
        data class LaunchUrl(val url: String) : PayWallAction()
        data class ShowAlertDialog(val title: String, val message: String) : PayWallAction()
        object AcknowledgeFinished : PayWallAction()
        object CloseSheet : PayWallAction()
        object RestorePurchases : PayWallAction()
    }

    /**
     * Created once in setupBilling and null until then, so queryPurchases does nothing if it is
     * called before setup.
     */
    var billingManager: BillingManager? = null
        private set
    /**
     * Filled by updateBillingProducts by matching "monthly" or "yearly" in the product id;
     * getSelectedProductDetails picks one of them by the selected period.
     */
    private var monthlyProductDetails: ProductDetails? = null
    private var yearlyProductDetails: ProductDetails? = null
    /**
     * Created on first use and kept for the life of the view model, so a purchase delivered again
     * by a later callback or query is not validated twice.
     */
    private var validatedPurchases: MutableList<ValidatePurchase>? = null

    /**
     * With RENDEZVOUS, send suspends until a collector takes the event, so every send runs inside
     * a viewModelScope coroutine, and an event sent while nothing collects waits instead of being
     * dropped.
     */
    internal val eventChannel = Channel<PayWallAction>(Channel.RENDEZVOUS)
    val eventFlow = eventChannel.receiveAsFlow()

    internal val errorMessageState = MutableStateFlow(ValueHolder(""))
    private val payWallState = MutableStateFlow(PayWallHomeUiModel())
    val billingState = MutableStateFlow(PayWallHomeUiRadioGroup())

    /**
     * Taken from the preferences store and used to resolve every string resource in this class.
     */
    val context: Context get() = sharedPrefUtils.context
    val billingStateFlow: StateFlow<PayWallHomeUiRadioGroup> get() = billingState
    val payWallStateFlow: StateFlow<PayWallHomeUiModel> get() = payWallState

    /**
     * Bridges BillingManager callbacks into this view model: responses are recorded in the stored
     * billing model, errors set errorMessageState, and purchases go to validation.
     */
    private val billingListener = object : BillingManager.PurchaseListener {
        override fun logEvent(module: String, code: Int, message: String) {
            DebugLog.log("googleBilling20220302 OnPurchaseListener:onResponse $module, $code, $message")
            onBillingResponse(BillingResponse(module, code, message))
        }

        override fun onError(cancelled: Boolean, responseCode: String, message: String) {
            DebugLog.log("googleBilling20220302 OnPurchaseListener:onPurchaseFailure $cancelled, $responseCode, $message")
            // A cancelled flow and any other failure are collapsed into two fixed messages; the
            // response code and message go only to the log.
            errorMessageState.value = if (cancelled) ValueHolder("Cancelled") else ValueHolder("Failed")
        }

        override fun onPurchases(list: List<Purchase>?) {
            DebugLog.log("googleBilling20220302 OnPurchaseListener:onPurchaseSuccess $list")
            // A null purchase list ends the callback without validating anything.
            val finalList = list ?: return
            validatePurchases(finalList)
        }
    }

    /**
     * Returns only purchases not seen before and records them as seen. A null orderId is keyed as
     * an empty string, so two such purchases with the same time and state count as duplicates. For
     * example, if a list holds the same purchase twice, the first copy is added to
     * validatedPurchases and the second then matches that record and is skipped.
     */
    private fun filterNewPurchases(list: List<Purchase>): MutableList<Purchase> {
        if (validatedPurchases == null) {
            validatedPurchases = arrayListOf()
        }

        val newPurchases = mutableListOf<Purchase>()

        for (purchase in list) {
            val validatePurchase = ValidatePurchase(purchase.orderId ?: "", purchase.purchaseTime, purchase.purchaseState)

            if (validatedPurchases!!.none { it == validatePurchase }) {
                validatedPurchases!!.add(validatePurchase)
                newPurchases.add(purchase)
            }
        }

        return newPurchases
    }

    /**
     * Returns null while product details have not been loaded, which makes doPurchase and
     * validatePurchases stop early.
     */
    private fun getSelectedProductDetails() = when (billingState.value.getSubscriptionType()) {
        SubscriptionPeriod.MONTHLY -> monthlyProductDetails
        SubscriptionPeriod.YEARLY -> yearlyProductDetails
    }

    /**
     * Refreshes the user from the backend with the stored access token. On success it saves the
     * updated user into the stored credential and returns true. A missing credential, missing auth
     * data or null result sends the user to login landing and returns false, suspending until the
     * UI takes that event.
     */
    private suspend fun isValidToken(): Boolean {
        sharedPrefUtils.getCmsCredential()?.also { credential ->
            credential.authData?.also { data ->
                val result = authRepository.getUserDetail(data.accessToken, true)
                if (result != null) {
                    credential.user = result
                    sharedPrefUtils.setCmsCredential(credential)
                    DebugLog.log("googleBilling20220302 getUserDetail updated user")
                    return true
                }
            }
        }

        eventChannel.send(PayWallAction.GoToLogInLanding(false))
        return false
    }

    /**
     * Applies the logged-in branch to the state. The effective subscription can be a dev-mode
     * override, and a subscriber's view replaces the purchase UI with plan info.
     */
    private fun updateLoggedInState(state: PayWallHomeUiModel, credential: CalridorCMSCredential?) {
        state.setState(PayWallState.LOGGED_IN)

        val rawSubscription = credential?.user?.subscription
        val subscription = applyDebugSubscription(rawSubscription)

        // A subscription with status false is treated as a plain logged-in user, who still sees
        // the purchase UI and the already-purchased link.
        if (subscription.status) {

            // Reset UI
            state.setShowAlreadyPurchaseText(false)
            // Clears the button and link texts that updatePayWallState set just before, because a
            // subscriber gets no purchase call to action.
            updateButtonTexts(state, false)

            // Basic UI for user
            subscription.product?.also { state.setSubscriptionProduct(it) }
            state.setPremium(subscription.isCalridorPremium)
            state.setTermsOfUseText(context.getString(AppStrings.termsOfUseSubscribed))

            // Premium users get a closeable info view with no plan or promo options; any other
            // active subscription becomes PLUS and keeps the purchase layout.
            if (state.isPremium()) {
                state.setState(PayWallState.PREMIUM)
                updateTrialVisibility(state, false)

                state.setShowPlanOptions(false)
                state.setShowPromoCode(false)

                state.setShowCloseButton(true)
                state.setSubscriptionName(subscription.name)

                val isLifetimeSubs = subscription.isLifetimeSubs
                state.setShowSubsButton(!isLifetimeSubs)
                state.setShowSubsInfo(!isLifetimeSubs)

                if (!isLifetimeSubs) {
                    val dateEnd = subscription.dateEnd
                    if (dateEnd != null) {
                        val format = "dd MMM yyyy"
                        // Reformats the backend UTC timestamp to day, short month and year; if
                        // parsing fails the sentence is built with an empty date.
                        val formattedDate = DateUtils.formatDate(dateEnd, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", format) ?: ""
                        state.setSubsInfoText(context.getString(AppStrings.subscriptionValidUntil, formattedDate))
                    }
                } else {
                    state.setSubsInfoText(null)
                }
            } else {
                state.setState(PayWallState.PLUS)
            }

        } else {
            state.setTermsOfUseText(context.getString(AppStrings.termsOfUse))
            state.setShowAlreadyPurchaseText(true)
        }
    }

    /**
     * Logged-out users see the default terms text and the already-purchased link, which leads to
     * login.
     */
    private fun updateLoggedOutState(state: PayWallHomeUiModel) {
        state.setState(PayWallState.LOGGED_OUT)
        state.setTermsOfUseText(context.getString(AppStrings.termsOfUse))
        state.setShowAlreadyPurchaseText(true)
    }

    /**
     * Locks the radio group on the user's current plan. The period is chosen by a case-insensitive
     * match on the subscription name, checking monthly first, so a name containing neither leaves
     * the period unchanged. The end date feeds a trial-ends or renews-on description.
     */
    private fun updatePlusState(radio: PayWallHomeUiRadioGroup, subscription: Subscription) {
        radio.setRadioCheckable(false)

        when {
            subscription.name?.contains("monthly", true) == true -> radio.setSubscriptionType(SubscriptionPeriod.MONTHLY)
            subscription.name?.contains("yearly", true) == true -> radio.setSubscriptionType(SubscriptionPeriod.YEARLY)
        }

        subscription.dateEnd?.also {
            val format = "dd MMM yyyy"
            val expDateStr = DateUtils.formatDate(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", format) ?: ""
            val desc = context.getString(when (subscription.freeTrial) { true -> AppStrings.trialEndsOn else -> AppStrings.renewsOn }, expDateStr)
            radio.setAutoRenewalDesc(desc)
        }
    }

    /**
     * Turns loaded product details into prices, descriptions and discount labels on a copy of the
     * radio group, then publishes it once at the end. A null or empty list changes nothing, not
     * even the stored billing model.
     */
    private fun updateBillingProducts(list: MutableList<ProductDetails>?) {
        if (list.isNullOrEmpty()) return
        val billingModel = BillingModel(productDetails = list)

        // Saved before use so that doPurchase and validatePurchases can later read offer tokens
        // and trial flags from the same model.
        sharedPrefUtils.setBillingModel(billingModel)

        // The copy is what makes assigning it at the end emit a new value; mutating the current
        // value in place would not be seen as a change.
        val newState = billingState.value.copy()
        val currentState = payWallState.value.copy().getState()

        // For a PLUS user the radio group is locked on the existing plan before prices are filled
        // in.
        if (currentState == PayWallState.PLUS) {
            val rawSubs = sharedPrefUtils.getCmsCredential()?.user?.subscription
            val subscription = applyDebugSubscription(rawSubs)
            updatePlusState(newState, subscription)
        }

        for (details in list) {
            val data = billingModel.subsOfferModel[details.productId]
            val priceAmt = data?.formattedPrice ?: ""
            val promoPriceAmt = data?.promotionFormattedPrice

            when {
                // This match is case-sensitive, unlike the name match in updatePlusState; an id
                // containing both words is handled as monthly.
                details.productId.contains("monthly") -> {
                    monthlyProductDetails = details

                    // Product highlight.
                    newState.setMonthlyTitle(context.getString(AppStrings.monthlyPrice, promoPriceAmt ?: priceAmt))

                    // Product details.
                    val currentString = DateUtils.formatNextMonth(Calendar.getInstance(), "dd MMM yyyy")
                    // The promotional price wins when present: with a price of 9.99 and a promo of
                    // 4.99 the title and description show 4.99, while the monthly price still
                    // keeps 9.99 for display next to it.
                    val priceText = promoPriceAmt ?: priceAmt

                    newState.setMonthlyDesc(context.getString(AppStrings.billedFrom, currentString, priceText, "month"))
                    newState.setMonthlyPrice(priceAmt)
                    newState.setMonthlyPromotionPrice(promoPriceAmt)

                    val model = billingModel.subsOfferModel[details.productId]
                    if (model != null) {
                        // roundToInt rounds half up, so a discount of 33.4 reads "Save 33%" and
                        // 49.5 reads "Save 50%".
                        val txt = "Save ${model.promotionPercentageDiscount.roundToInt()}%"
                        newState.setPromoDiscountMonthly(txt)
                    }
                }

                details.productId.contains("yearly") -> {
                    yearlyProductDetails = details

                    // Product details.
                    newState.setYearlyTitle(context.getString(AppStrings.yearlyPrice, promoPriceAmt ?: priceAmt))

                    val currentString = DateUtils.formatNextYear(Calendar.getInstance(), "dd MMM yyyy")
                    val priceText = promoPriceAmt ?: priceAmt

                    newState.setYearlyDesc(context.getString(AppStrings.billedFrom, currentString, priceText, "year"))
                    newState.setYearlyPrice(priceAmt)
                    newState.setYearlyPromotionPrice(promoPriceAmt)

                    val model = billingModel.subsOfferModel[details.productId]
                    if (model != null) {
                        val txt = "Save ${model.promotionPercentageDiscount.roundToInt()}%"
                        newState.setPromoDiscountYearly(txt)
                    }
                }
            }
        }

        billingState.value = newState
    }

    /**
     * Applies a tapped plan option. The index is matched to a BillingCycle by ordinal, and an
     * index that matches nothing keeps the current period but still clears the promo and renewal
     * fields. Nothing changes while the group is locked for a PLUS user.
     */
    private fun updateSubscriptionOption(index: Int) {
        val newState = billingState.value.copy()
        if (!newState.isRadioCheckable()) return

        when (BillingCycle.values().firstOrNull { it.ordinal == index }) {
            BillingCycle.MONTHLY -> newState.setSubscriptionType(SubscriptionPeriod.MONTHLY)
            BillingCycle.YEARLY -> newState.setSubscriptionType(SubscriptionPeriod.YEARLY)
            else -> {}
        }

        newState.setAutoRenewalDesc(null)
        newState.setSubsPromoDesc(null)
        newState.setSubsPromoCode(null)

        // The promotion JSON is parsed again on every selection; when the chosen period has a
        // promo, its code and title are shown, and onPromoCodeClicked later reads that code back.
        val promotion = getSubscriptionPromotion()

        if (promotion != null) {
            val promo = when (newState.getSubscriptionType()) {
                SubscriptionPeriod.MONTHLY -> promotion.monthly
                SubscriptionPeriod.YEARLY -> promotion.yearly
            }

            if (promo != null) {
                newState.setSubsPromoCode(promo.code)
                newState.setSubsPromoDesc(promo.en.title)
            }
        }

        billingState.value = newState
    }

    /**
     * Fills or clears all call-to-action texts together; null hides them, which is how subscribers
     * lose the purchase buttons.
     */
    private fun updateButtonTexts(state: PayWallHomeUiModel, isActive: Boolean) {
        if (isActive) {
            state.setBtnTitle(context.getString(AppStrings.continueButton))
            state.setSeePlanComparisonText(context.getString(AppStrings.seePlanComparison))
            state.setCancelAnytimeText(context.getString(AppStrings.cancelAnytime))
            state.setPrivacyPolicyText(context.getString(AppStrings.privacyPolicy))
            state.setAlreadyPurchasedText(context.getString(AppStrings.alreadyPurchased))
        } else {
            state.setBtnTitle(null)
            state.setSeePlanComparisonText(null)
            state.setCancelAnytimeText(null)
            state.setPrivacyPolicyText(null)
            state.setAlreadyPurchasedText(null)
        }
    }

    /**
     * Showing only sets the auto-renewal text, while hiding only turns off its visibility flag and
     * leaves the text in place.
     */
    private fun updateTrialVisibility(state: PayWallHomeUiModel, show: Boolean) {
        if (show) state.setAutoRenewalText(context.getString(AppStrings.autoRenewal))
        else state.setShowAutoRenewalText(false)
    }

    /**
     * The provider returns "invalid" when no promotion is available, which maps to null; any other
     * text is parsed by Gson, which throws JsonSyntaxException on malformed JSON.
     */
    private fun getSubscriptionPromotion(): SubscriptionPromotion? {
        val json = externalDataProvider.promotionJson()
        val data = if (json == "invalid") null
            else {
                val gson = GsonBuilder().create()
                val type = object : TypeToken<SubscriptionPromotion>() {}.type
                gson.fromJson<SubscriptionPromotion>(json, type)
            }
        return data
    }

    /**
     * Records the raw purchase list in the stored billing model, keeps only completed purchases,
     * and sends the new ones to the backend. The restored flag chooses the message shown when
     * nothing is left to validate.
     */
    private fun validatePurchases(list: List<Purchase>, restored: Boolean = false) {
        sharedPrefUtils.getBillingModel()?.also {
            it.purchaseList = list
            sharedPrefUtils.setBillingModel(it)
        }

        // Pending and other non-purchased states are dropped here, so they are neither validated
        // nor marked as seen.
        val purchasedList = list.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        DebugLog.log("googleBilling20220302 filtered Purchased $list")

        if (purchasedList.isEmpty()) {
            viewModelScope.launch {
                val msg = if (restored) PayWallAction.ShowAlertDialog("No purchase to restore", "")
                    else PayWallAction.ShowAlertDialog("Failed to validate purchase", "PurchasedList Empty")
                eventChannel.send(msg)
            }
            return
        }

        val token = sharedPrefUtils.getCmsCredential()?.authData?.accessToken
        val productId = getSelectedProductDetails()?.productId

        // Without an access token or a selected product it returns quietly before
        // filterNewPurchases, so those purchases remain unseen and can be validated on a later
        // call.
        if (token == null || productId == null) return

        val billingModel = sharedPrefUtils.getBillingModel()
        var isTrial = false
        // The trial flag comes from the offer data of the currently selected product, not from the
        // purchase itself.
        if (billingModel != null && billingModel.subsOfferModel.containsKey(productId)) {
            isTrial = billingModel.subsOfferModel[productId]?.isTrial ?: false
        }

        // Check if any new purchases to validate.
        val newPurchases = filterNewPurchases(purchasedList)
        // Each new purchase goes out in its own request, one after another in a single coroutine;
        // the results are not read here.
        if (newPurchases.isNotEmpty()) {
            viewModelScope.launch {
                newPurchases.forEach {
                    validatePurchasesCoroutine(token, productId, newPurchases, this@PayWallHomeViewModel, isTrial, listOf(it))
                }
            }
        }
    }

    /**
     * Creates the BillingManager only once, even if called again, then in a coroutine loads
     * product details for the cached ids and shows the promotion banner.
     */
    fun setupBilling(activity: ComponentActivity, binding: PayWallHomeBinding) {
        if (billingManager == null) {
            billingManager = BillingManager(activity, billingListener)
        }

        // Without cached product ids no products are loaded and the plan prices stay empty.
        cachedProductIds()?.also {
            viewModelScope.launch {
                try {
                    val billingClientResponse = billingManager?.queryProductDetails(it)
                    // queryProductDetails suspends until the product query returns; a null or empty
                    // result leaves the plans untouched.
                    updateBillingProducts(billingClientResponse)

                    // The banner is shown only while a promotion exists. Returning false from both
                    // listener methods lets Glide still place the result or error into the view,
                    // while the listener toggles the badge visibility.
                    getSubscriptionPromotion()?.let {
                        Glide.with(binding.badgeImage.context)
                            .load(it.banner)
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding.badgeImage.visibility = View.GONE
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding.badgeImage.visibility = View.VISIBLE
                                    return false
                                }
                            })
                            .placeholder(Drawables.bannerPlaceholder)
                            .into(binding.badgeImage)
                    }
                } catch (e: IllegalStateException) {
                    // Only IllegalStateException is caught, and it is printed; the banner step is
                    // skipped when it is thrown during product loading.
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Never returns null: a missing subscription becomes an inactive one. In dev mode the flag
     * checks run in order and a later match overwrites an earlier one, so the trial flag wins. A
     * non-null subscription is changed in place, so the overrides also land on the credential
     * object that holds it.
     */
    private fun applyDebugSubscription(subscription: Subscription?): Subscription {
        val dummySubscription = subscription ?: Subscription(false)

        if (sharedPrefUtils.isDevMode()) {
            if (sharedPrefUtils.isSubscriptionUser()) {
                dummySubscription.status = true
                dummySubscription.dateStart = "2022-08-01T01:26:35.117Z"
                dummySubscription.dateEnd = "2023-08-01T01:26:35.117Z"
                dummySubscription.freeTrial = false
                dummySubscription.product = "Example Plus"
                dummySubscription.name = "Yearly Subscription"
            }

            if (sharedPrefUtils.isSubscriptionUserLifetime()) {
                dummySubscription.status = true
                dummySubscription.dateStart = ""
                dummySubscription.dateEnd = ""
                dummySubscription.freeTrial = false
                dummySubscription.product = "Example Premium"
                dummySubscription.name = "Lifetime Subscription"
            }

            if (sharedPrefUtils.isTrialUser()) {
                dummySubscription.status = true
                dummySubscription.dateStart = "2022-06-27T01:24:40.356Z"
                dummySubscription.dateEnd = "2022-07-27T15:59:59.362Z"
                dummySubscription.freeTrial = true
                dummySubscription.product = "Example Plus"
                dummySubscription.name = "Monthly Subscription"
            }
        }

        return dummySubscription
    }

    /**
     * Prepares and requests a purchase of the selected product. The offer token comes from the
     * stored billing model, a given promo code replaces it, and without a stored model the token
     * stays null and an empty string is sent. The login check runs first, so an invalid session
     * leads to login landing instead of a purchase.
     */
    private fun doPurchase(promoCode: String? = null) {
        DebugLog.log("googleBilling20220302 doPurchase")

        getSelectedProductDetails()?.also { details ->
            var offerToken: String? = null

            sharedPrefUtils.getBillingModel()?.also { model ->
                model.selectedProductDetails(details)
                sharedPrefUtils.setBillingModel(model)

                offerToken = model.subsOfferModel[details.productId]?.offerToken

                promoCode?.also { offerToken = it }
            }

            viewModelScope.launch {
                if (isValidToken()) {
                    DebugLog.log("googleBilling20220302 Launch purchase")
                    eventChannel.send(PayWallAction.LaunchPurchase(details, offerToken ?: ""))
                }
            }
        }
    }

    /**
     * Keeps the failed acknowledgements in the retry list, clears the pending purchase list, and
     * then tells the UI that acknowledgement is done.
     */
    fun onAcknowledgePurchase(failedList: MutableList<PurchaseModel>) {
        sharedPrefUtils.setBillingPurchaseRetryList(failedList)
        sharedPrefUtils.setBillingPurchaseList(null)

        viewModelScope.launch {
            eventChannel.send(PayWallAction.AcknowledgeFinished)
        }
    }

    /**
     * Only the subscription option tag exists, so every call goes to updateSubscriptionOption.
     */
    fun onTagSelected(tag: SubscriptionOption, index: Int) {
        when (tag) {
            SubscriptionOption.SUBSCRIPTION_OPT -> updateSubscriptionOption(index)
        }
    }

    /**
     * Uses the same "invalid" rule as getSubscriptionPromotion: null means there are no ids to
     * query, and malformed JSON makes Gson throw.
     */
    fun cachedProductIds(): List<String>? {
        val json = externalDataProvider.subscriptionProductIds()
        val data = if (json == "invalid") null
            else {
                val gson = GsonBuilder().create()
                val type = object : TypeToken<List<String>>() {}.type
                gson.fromJson<List<String>>(json, type)
            }
        return data
    }

    /**
     * Acknowledges the validated purchases with the billing client; onAcknowledgePurchase then
     * keeps the failed ones and sends AcknowledgeFinished.
     */
    fun acknowledgePurchases(purchaseModelList: List<PurchaseModel>) = viewModelScope.launch {
        acknowledgePurchaseCoroutine(purchaseModelList, this@PayWallHomeViewModel)
    }

    /**
     * Returns the launched Job; the send completes only once the UI collects the event.
     */
    fun onAcknowledgePurchases(purchaseModelList: MutableList<PurchaseModel>) = viewModelScope.launch {
        eventChannel.send(PayWallAction.AcknowledgePurchases(purchaseModelList))
    }

    /**
     * Only a plain logged-in user can restore purchases; logged-out, PLUS and PREMIUM states are
     * all sent to login landing.
     */
    fun onAlreadyPurchasedClicked() {
        viewModelScope.launch {
            when (payWallStateFlow.value.getState()) {
                PayWallState.LOGGED_IN -> eventChannel.send(PayWallAction.RestorePurchases)
                else -> eventChannel.send(PayWallAction.GoToLogInLanding(false))
            }
        }
    }

    /**
     * The response is dropped when no billing model has been stored yet.
     */
    fun onBillingResponse(billingResponse: BillingResponse) {
        sharedPrefUtils.getBillingModel()?.also {
            it.responses.add(billingResponse)
            sharedPrefUtils.setBillingModel(it)
        }
    }

    /**
     * Sends the same close action as onCloseClicked.
     */
    fun onBottomSheetCloseClicked() {
        viewModelScope.launch {
            eventChannel.send(PayWallAction.CloseSheet)
        }
    }

    fun onCloseClicked() {
        viewModelScope.launch {
            eventChannel.send(PayWallAction.CloseSheet)
        }
    }

    /**
     * Acts on the current page state: a logged-in user buys when billing is enabled and gets a
     * dialog with provider-supplied text when it is not, a logged-out user goes to login, and
     * subscribers are sent to manage their subscription.
     */
    fun onContinueClicked() {
        when (payWallStateFlow.value.getState()) {
            PayWallState.LOGGED_IN -> {
                // Continue subscription flow
                if (sharedPrefUtils.isBillingEnabled()) {
                    doPurchase()
                } else {
                    viewModelScope.launch {
                        eventChannel.send(
                            PayWallAction.ShowAlertDialog(
                                externalDataProvider.billingUnavailableTitle(),
                                externalDataProvider.billingUnavailableMessage()
                            )
                        )
                    }
                }
            }

            PayWallState.LOGGED_OUT -> {
                // Do login flow
                viewModelScope.launch {
                    eventChannel.send(PayWallAction.GoToLogInLanding(true))
                }
            }

            PayWallState.PREMIUM, PayWallState.PLUS -> {
                // Update your subscription.
                val scheme = "https://play.google.com/store/account/subscriptions"
                val rawSubs = sharedPrefUtils.getCmsCredential()?.user?.subscription

                // The plan is picked by a case-insensitive match on the subscription name,
                // checking monthly first; a name that matches neither, or no subscription at all,
                // gives no query.
                val query = rawSubs?.name?.let { name ->
                    val monthly = name.contains("monthly", true)
                    val yearly = name.contains("yearly", true)
                    when {
                        monthly -> "com.calridor.stories.plus.monthly"
                        yearly -> "com.calridor.stories.plus.yearly"
                        else -> null
                    }
                }

                val packageName = "com.calridor.removebg"
                // With a known plan, sku and package query parameters are appended so the link
                // opens that subscription; otherwise the bare subscriptions page is used.
                val info = if (query != null) "?sku=$query&package=$packageName" else ""
                val url = scheme + info

                viewModelScope.launch {
                    eventChannel.send(PayWallAction.LaunchUrl(url))
                }
            }

            else -> {}
        }
    }

    fun onPlanComparisonClicked() = viewModelScope.launch {
        eventChannel.send(PayWallAction.LaunchUrl("https://www.app.example/pricing/"))
    }

    fun onPolicyClicked() = viewModelScope.launch {
        eventChannel.send(PayWallAction.LaunchUrl(context.getString(AppStrings.privacyPolicyUrl)))
    }

    /**
     * Buys with the promo code currently shown in the radio group; a null code falls back to the
     * stored offer token in doPurchase.
     */
    fun onPromoCodeClicked() {
        if (sharedPrefUtils.isBillingEnabled()) {
            doPurchase(billingStateFlow.value.getSubsPromoCode())
        } else {
            viewModelScope.launch {
                eventChannel.send(
                    PayWallAction.ShowAlertDialog(
                        externalDataProvider.billingUnavailableTitle(),
                        externalDataProvider.billingUnavailableMessage()
                    )
                )
            }
        }
    }

    /**
     * The link opens only while the terms text is set.
     */
    fun onSubscriptionInfoClicked() {
        if (payWallStateFlow.value.getTermsOfUseText() != null) {
            viewModelScope.launch {
                eventChannel.send(PayWallAction.LaunchUrl(context.getString(AppStrings.subscriptionInfoUrl)))
            }
        }
    }

    fun onTermsClicked() = viewModelScope.launch {
        eventChannel.send(PayWallAction.LaunchUrl(context.getString(AppStrings.termsUrl)))
    }

    /**
     * Asks the billing client for existing purchases and validates them as a restore, so an empty
     * result shows "No purchase to restore".
     */
    fun queryPurchases() {
        viewModelScope.launch {
            val purchases = billingManager?.queryPurchases()
            if (purchases != null) {
                DebugLog.log("googleBilling20220302 queryPurchases - purchase list: $purchases")
                validatePurchases(purchases, true)
            }
        }
    }

    /** The binding's names for setupBilling and savePaymentLog. */
    fun setupActions(activity: ComponentActivity, binding: PayWallHomeBinding) = setupBilling(activity, binding)

    fun saveBillingDebugLog() = savePaymentLog()

    /**
     * Writes the whole stored billing model, including its recorded responses and purchases, as
     * JSON into the "debug" folder under a timestamped file name; nothing is written when no model
     * is stored.
     */
    fun savePaymentLog() {
        sharedPrefUtils.getBillingModel()?.also {
            val json = Gson().toJson(it)
            val fileName = "billing-${TimeUtils.format(TimeUtils.now())}.json"
            fileDataProvider.writeJson(json, "debug", fileName)
        }
    }

    /**
     * Rebuilds the page state from defaults. A stored credential leads to the logged-in branch;
     * dev mode without one also takes that branch with a null credential, which
     * applyDebugSubscription turns into a flagged or inactive subscription. A copy of the model is
     * changed and assigned, so the flow emits it.
     */
    fun updatePayWallState(isUpdateSubscriptionCycle: Boolean = false) {
        if (isUpdateSubscriptionCycle) {
            // Resetting the radio group here also unlocks plan selection and drops loaded prices
            // until updateBillingProducts runs again.
            billingState.value = PayWallHomeUiRadioGroup()
        }

        payWallState.value = payWallState.value.copy().apply {

            // Reset UI
            resetToDefaults()
            // These defaults suit a buyer; updateLoggedInState clears the purchase texts and
            // renewal line again for subscribers.
            updateTrialVisibility(this, true)
            updateButtonTexts(this, true)

            context.apply {
                setTermsOfUseText(getString(AppStrings.termsOfUse))
                setSubsInfoText(getString(AppStrings.subscriptionInfo))
            }

            val credential = sharedPrefUtils.getCmsCredential()

            when {
                credential != null -> updateLoggedInState(this, credential)

                sharedPrefUtils.isDevMode() -> {
                    updateLoggedInState(this, null)
                }

                else -> updateLoggedOutState(this)
            }
        }
    }
}
