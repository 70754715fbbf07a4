/*
 * Wraps a Play Billing client behind a listener interface and suspending helpers for subscription
 * products. Every operation goes through executeWithConnection, which hands a connected flag and
 * the client to one of the nested action classes. Those actions start the asynchronous billing
 * call and then resume a waiting continuation or, when launching a purchase, report failures to
 * the listener. Results of a launched purchase come back separately through
 * purchasesUpdatedListener, which every built client carries, and are routed to
 * onPurchasesUpdated. The PurchaseListener may be null, so each callback checks it first, and
 * endConnection closes the client and clears the stored field.
 */
package billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import kotlin.collections.CollectionsKt;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.ArrayList;
import java.util.List;

import logging.DebugLog;

public final class BillingManager {
    /**
     * Receives purchase results, errors and log events; it may be null, and every use checks it
     * before calling.
     */
    private final PurchaseListener listener;
    /**
     * Supplies the application context when the client is built and is the host Activity passed to
     * launchBillingFlow.
     */
    private final Activity activity;
    /**
     * Read by getBillingClient and set to null by endConnection; when it is null, getBillingClient
     * builds a client rather than returning this field.
     */
    private BillingClient billingClient;
    /**
     * Created once in the constructor and attached to every client built, so purchase updates from
     * any launched flow reach onPurchasesUpdated for this instance.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    /**
     * Callbacks the manager drives: onPurchases gets successful updates, onError gets failed ones
     * with the response code as text, and logEvent gets diagnostic entries.
     */
    public interface PurchaseListener {
        void onPurchases(List<? extends Purchase> list);

        void logEvent(String event, int responseCode, String debugMessage);

        /**
         * userCanceled is true only for response code 1; code is the numeric response code
         * converted with String.valueOf.
         */
        void onError(boolean userCanceled, String code, String debugMessage);
    }

    /**
     * The activity must be non-null and is checked under the label "context"; purchaseListener may
     * be null.
     */
    public BillingManager(Activity activity, PurchaseListener purchaseListener) {
        Intrinsics.checkNotNullParameter(activity, "context");
        this.activity = activity;
        this.listener = purchaseListener;
        this.purchasesUpdatedListener = (billingResult, list) -> onPurchasesUpdated(this, billingResult, list);
    }

    /**
     * Static accessors let the nested action classes read the private activity and listener of the
     * manager they hold.
     */
    public static final Activity getActivity(BillingManager billingManager) {
        return billingManager.activity;
    }

    public static final PurchaseListener getListener(BillingManager billingManager) {
        return billingManager.listener;
    }

    /**
     * Static entry used by the suspending methods; it only forwards to executeWithConnection.
     */
    public static final void withConnection(BillingManager billingManager, Function2<? super Boolean, ? super BillingClient, Unit> function2) {
        billingManager.executeWithConnection(function2);
    }

    /**
     * Returns the stored client or, when the field is null, a newly built one, which is kept in the
     * field so that later calls reuse its connection.
     */
    private final BillingClient getBillingClient() {
        BillingClient client = this.billingClient;
        return client == null ? (this.billingClient = buildBillingClient()) : client;
    }

    private final BillingClient buildBillingClient() {
        // Every build enables pending purchases and attaches the shared purchasesUpdatedListener,
        // so results of launchBillingFlow arrive there.
        BillingClient client = BillingClient.newBuilder(this.activity.getApplicationContext()).setListener(this.purchasesUpdatedListener).enablePendingPurchases().build();
        Intrinsics.checkNotNullExpressionValue(client, "build(...)");
        return client;
    }

    /**
     * When the client is ready, block runs at once with true. Otherwise it runs later from the
     * connection listener, after this method has returned, so callers must not assume it has
     * already run. block always receives the same client that startConnection was called on.
     */
    private final void executeWithConnection(Function2<? super Boolean, ? super BillingClient, Unit> block) {
        BillingClient client = getBillingClient();
        if (client == null) {
            return;
        }
        if (client.isReady()) {
            block.invoke(true, client);
        } else {
            client.startConnection(new BillingClientStateListener() {
                // Only a setup that finished with response code 0 counts as connected.
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                    block.invoke(billingResult.getResponseCode() == 0, client);
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A disconnect passes false, and each action then resumes its caller with a
                    // failure value or logs the failure. If a disconnect follows a finished setup,
                    // block runs a second time, and the isActive checks in the actions stop a
                    // second resume.
                    block.invoke(false, client);
                }
            });
        }
    }

    /**
     * Handles every purchase update. It logs first; then response code 0 forwards list to
     * onPurchases, code 1 calls onError with userCanceled true, and any other code calls onError
     * with userCanceled false. For example, code 7 yields onError(false, "7", debugMessage).
     */
    private static final void onPurchasesUpdated(BillingManager billingManager, BillingResult billingResult, List<Purchase> list) {
        PurchaseListener canceledListener;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        PurchaseListener logListener = billingManager.listener;
        if (logListener != null) {
            int responseCode = billingResult.getResponseCode();
            String debugMessage = billingResult.getDebugMessage();
            Intrinsics.checkNotNullExpressionValue(debugMessage, "getDebugMessage(...)");
            logListener.logEvent("onPurchasesUpdated", responseCode, debugMessage);
        }
        // The log above runs for every code, success included, before the branching below.
        int responseCode = billingResult.getResponseCode();
        if (responseCode != 0) {
            // The listener is read inside the condition, so with a null listener and code 1
            // control falls to the generic branch, whose own null check then stops it.
            if (responseCode == 1 && (canceledListener = billingManager.listener) != null) {
                String code = String.valueOf(billingResult.getResponseCode());
                String debugMessage = billingResult.getDebugMessage();
                Intrinsics.checkNotNullExpressionValue(debugMessage, "getDebugMessage(...)");
                canceledListener.onError(true, code, debugMessage);
                return;
            }
            PurchaseListener errorListener = billingManager.listener;
            if (errorListener != null) {
                String code = String.valueOf(billingResult.getResponseCode());
                String debugMessage = billingResult.getDebugMessage();
                Intrinsics.checkNotNullExpressionValue(debugMessage, "getDebugMessage(...)");
                errorListener.onError(false, code, debugMessage);
                return;
            }
            return;
        }
        // Only code 0 reaches this point; list is forwarded as received.
        PurchaseListener purchasesListener = billingManager.listener;
        if (purchasesListener != null) {
            purchasesListener.onPurchases(list);
        }
    }

    /**
     * Suspends until the acknowledgement finishes and yields true only for response code 0; a
     * failed connection yields false.
     */
    public final Object acknowledgePurchase(Purchase purchase, Continuation<? super Boolean> continuation) {
        // Resume mode 1 plus initCancellability prepare a cancellable continuation, which
        // AcknowledgeAction resumes from the billing callback.
        CancellableContinuationImpl impl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        CancellableContinuation block = impl;
        ((CancellableContinuationImpl) block).initCancellability();
        withConnection(this, new AcknowledgeAction(purchase, block));
        // If the action already resumed synchronously, result holds the Boolean; otherwise it is
        // the suspension marker and the caller waits for resumeWith.
        Object result = ((CancellableContinuationImpl) block).getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    /**
     * Returns nothing: launch errors go only to logEvent, and the purchase outcome arrives later
     * through onPurchasesUpdated.
     */
    public final void launchPurchase(ProductDetails productDetails, String offerToken) {
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        Intrinsics.checkNotNullParameter(offerToken, "offerToken");
        executeWithConnection(new LaunchPurchaseAction(productDetails, this, offerToken));
    }

    /**
     * Ends the client in use, if there is one, and clears the field.
     */
    public final void endConnection() {
        BillingClient client = this.billingClient;
        if (client != null) {
            client.endConnection();
        }
        this.billingClient = null;
    }

    /**
     * Yields the product details for the given subscription product ids, or null when the query
     * fails or no connection is made.
     */
    public final Object queryProductDetails(List<String> list, Continuation<? super List<ProductDetails>> continuation) {
        CancellableContinuationImpl impl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        CancellableContinuation cancellable = impl;
        ((CancellableContinuationImpl) cancellable).initCancellability();
        withConnection(this, new QueryProductDetailsAction(list, this, cancellable));
        Object result = ((CancellableContinuationImpl) cancellable).getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    /**
     * Yields the current subscription purchases, or null on a non-zero response or a failed
     * connection.
     */
    public final Object queryPurchases(Continuation<? super List<? extends Purchase>> continuation) {
        CancellableContinuationImpl impl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        CancellableContinuation cancellable = impl;
        ((CancellableContinuationImpl) cancellable).initCancellability();
        withConnection(this, new QueryPurchasesAction(cancellable));
        Object result = ((CancellableContinuationImpl) cancellable).getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    /**
     * Connection callback for queryPurchases; it holds the continuation and resumes it at most
     * once.
     */
    final class QueryPurchasesAction extends Lambda<Unit> implements Function2<Boolean, BillingClient, Unit> {
        final CancellableContinuation<List<? extends Purchase>> continuation;

        QueryPurchasesAction(CancellableContinuation<? super List<? extends Purchase>> continuation) {
            super(2);
            // The double cast only narrows the wildcard type; the same continuation object is
            // kept.
            this.continuation = (CancellableContinuation<List<? extends Purchase>>) (CancellableContinuation) continuation;
        }

        @Override
        public Unit invoke(Boolean connected, BillingClient billingClient) {
            queryPurchasesAsync(connected.booleanValue(), billingClient);
            return Unit.INSTANCE;
        }

        public final void queryPurchasesAsync(boolean connected, BillingClient billingClient) {
            Intrinsics.checkNotNullParameter(billingClient, "billingClient");
            if (connected) {
                final CancellableContinuation<List<? extends Purchase>> cancellable = this.continuation;
                // Only the "subs" product type is queried, so one-time products never appear in
                // the result.
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchasesResponseListener() {
                    @Override
                    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList) {
                        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                        Intrinsics.checkNotNullParameter(purchaseList, "purchaseList");
                        // Every resume is guarded by isActive, so a cancelled or already resumed
                        // continuation is left untouched.
                        if (billingResult.getResponseCode() == 0) {
                            if (!cancellable.isActive()) {
                                return;
                            }
                            // On code 0, purchaseList is given to resumeWith as the success
                            // value; other codes pass null the same way.
                            cancellable.resumeWith(purchaseList);
                            return;
                        }
                        if (!cancellable.isActive()) {
                            return;
                        }
                        cancellable.resumeWith(null);
                    }
                });
                return;
            }
            // When not connected, resuming with null keeps the suspended caller from waiting
            // forever.
            if (this.continuation.isActive()) {
                this.continuation.resumeWith(null);
            }
        }
    }

    /**
     * Connection callback for queryProductDetails; it turns each product id into one subscription
     * product entry of the query.
     */
    final class QueryProductDetailsAction extends Lambda<Unit> implements Function2<Boolean, BillingClient, Unit> {
        final CancellableContinuation<List<ProductDetails>> continuation;
        final BillingManager manager;
        final List<String> productIds;

        QueryProductDetailsAction(List<String> list, BillingManager billingManager, CancellableContinuation<? super List<ProductDetails>> continuation) {
            super(2);
            this.productIds = list;
            this.manager = billingManager;
            this.continuation = (CancellableContinuation<List<ProductDetails>>) (CancellableContinuation) continuation;
        }

        @Override
        public Unit invoke(Boolean connected, BillingClient billingClient) {
            queryProducts(connected.booleanValue(), billingClient);
            return Unit.INSTANCE;
        }

        public final void queryProducts(boolean connected, BillingClient billingClient) {
            Intrinsics.checkNotNullParameter(billingClient, "billingClient");
            if (connected) {
                List<String> list = this.productIds;
                CancellableContinuation<List<ProductDetails>> cancellable = this.continuation;
                Iterable<String> iterable = list;
                // The list is presized with collectionSizeOrDefault(iterable, 10). For example,
                // ids ["a", "b"] produce two Product entries in that order, each typed "subs".
                ArrayList products = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (String productId : iterable) {
                    products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType("subs").build());
                }
                billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), new ProductDetailsResponseListener() {
                    @Override
                    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                        Intrinsics.checkNotNullParameter(productDetailsList, "productDetailsList");
                        // Same guard as the purchases query: code 0 resumes with
                        // productDetailsList, any other code resumes with null, and nothing
                        // happens once the continuation is no longer active.
                        if (billingResult.getResponseCode() == 0) {
                            if (!cancellable.isActive()) {
                                return;
                            }
                            cancellable.resumeWith(productDetailsList);
                            return;
                        }
                        if (!cancellable.isActive()) {
                            return;
                        }
                        cancellable.resumeWith(null);
                    }
                });
                return;
            }
            if (this.continuation.isActive()) {
                this.continuation.resumeWith(null);
            }
        }
    }

    /**
     * Connection callback for acknowledgePurchase; only the purchase token of the held Purchase is
     * sent.
     */
    final class AcknowledgeAction extends Lambda<Unit> implements Function2<Boolean, BillingClient, Unit> {
        final CancellableContinuation<Boolean> continuation;
        final Purchase purchase;

        AcknowledgeAction(Purchase purchase, CancellableContinuation<? super Boolean> continuation) {
            super(2);
            this.purchase = purchase;
            this.continuation = (CancellableContinuation<Boolean>) continuation;
        }

        @Override
        public Unit invoke(Boolean connected, BillingClient billingClient) {
            onClientReady(connected.booleanValue(), billingClient);
            return Unit.INSTANCE;
        }

        public final void onClientReady(boolean connected, BillingClient billingClient) {
            Intrinsics.checkNotNullParameter(billingClient, "billingClient");
            if (connected) {
                final CancellableContinuation<Boolean> cancellable = this.continuation;
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(this.purchase.getPurchaseToken()).build(), new AcknowledgePurchaseResponseListener() {
                    @Override
                    public final void onAcknowledgePurchaseResponse(BillingResult it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        if (cancellable.isActive()) {
                            // The Boolean is true only for response code 0; for example, code 5
                            // resumes with false.
                            cancellable.resumeWith(Boolean.valueOf(it.getResponseCode() == 0));
                        }
                    }
                });
            } else if (this.continuation.isActive()) {
                // Without a connection the caller gets false, the same value as a rejected
                // acknowledgement.
                this.continuation.resumeWith(Boolean.FALSE);
            }
        }
    }

    /**
     * Connection callback for launchPurchase; unlike the other actions it has no continuation and
     * reports only through the listener.
     */
    final class LaunchPurchaseAction extends Lambda<Unit> implements Function2<Boolean, BillingClient, Unit> {
        final BillingManager manager;
        final String offerToken;
        final ProductDetails productDetails;

        LaunchPurchaseAction(ProductDetails productDetails, BillingManager billingManager, String offerToken) {
            super(2);
            this.productDetails = productDetails;
            this.manager = billingManager;
            this.offerToken = offerToken;
        }

        @Override
        public Unit invoke(Boolean connected, BillingClient billingClient) {
            launchFlow(connected.booleanValue(), billingClient);
            return Unit.INSTANCE;
        }

        public final void launchFlow(boolean connected, BillingClient billingClient) {
            Intrinsics.checkNotNullParameter(billingClient, "billingClient");
            DebugLog.info("googleBilling20220302 launchPurchase " + this.productDetails);
            // Without a connection the failure goes to logEvent with the fixed code -999 and its
            // own message; onError is not called.
            if (!connected) {
                DebugLog.error("Unable to connect Google billing");
                PurchaseListener listener = BillingManager.getListener(this.manager);
                if (listener != null) {
                    listener.logEvent("launchPurchase-onConnected-failure", -999, "stories: Unable to connect google billing");
                    return;
                }
                return;
            }
            // A single ProductDetailsParams carries both the product and the chosen offer token.
            List list = CollectionsKt.listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(this.productDetails).setOfferToken(this.offerToken).build());
            BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(list).build();
            Intrinsics.checkNotNullExpressionValue(params, "build(...)");
            // launchBillingFlow only opens the purchase screen; the final purchase result comes
            // back through purchasesUpdatedListener, not through this return value.
            BillingResult result = billingClient.launchBillingFlow(BillingManager.getActivity(this.manager), params);
            BillingManager billingManager = this.manager;
            // A non-zero launch result is logged but not passed to onError, so the listener's
            // error path sees only failures reported through onPurchasesUpdated.
            if (result.getResponseCode() != 0) {
                DebugLog.error("Error on launching Google billing");
                PurchaseListener listener = BillingManager.getListener(billingManager);
                if (listener != null) {
                    int responseCode = result.getResponseCode();
                    String debugMessage = result.getDebugMessage();
                    Intrinsics.checkNotNullExpressionValue(debugMessage, "getDebugMessage(...)");
                    listener.logEvent("launchPurchase-billingClient.launchBillingFlow", responseCode, debugMessage);
                }
            }
        }
    }
}
