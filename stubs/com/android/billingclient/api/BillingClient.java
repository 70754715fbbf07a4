/*
 * Stand-in for Play Billing's BillingClient (com.android.billingclient:billing is served only as an
 * Android library bound to the Play Store). Connecting always succeeds; the subscription catalogue
 * (products, offers and prices) comes from catalogue.json beside this file. Every purchase answers
 * unpaid: launchBillingFlow opens nothing and the purchase listener then hears ITEM_UNAVAILABLE
 * ("no payment can be made here"), so nothing is bought, owned or acknowledged. The answer is
 * PurchaseAnswer's UNPAID; only code among the tests sets another one. Results arrive on the main
 * thread, as Play Billing delivers them.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    /** Play Billing's response codes that the stand-in gives. */
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    /** What a launched purchase answers: the result and the purchases it made (none when unpaid). */
    public interface PurchaseAnswer {
        BillingResult answer(ProductDetails productDetails, String offerToken, List<Purchase> made);

        PurchaseAnswer UNPAID = (productDetails, offerToken, made) -> new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE,
                "No payment can be made here: the billing stand-in answers every purchase unpaid");
    }

    /** The answer every launched purchase gets; only code among the tests sets another. */
    public static PurchaseAnswer purchaseAnswer = PurchaseAnswer.UNPAID;

    private static final List<Purchase> owned = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(ok());
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        List<ProductDetails> catalogue = catalogue();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            for (ProductDetails details : catalogue) {
                if (details.getProductId().equals(product.getProductId())) found.add(details);
            }
        }
        main.post(() -> responseListener.onProductDetailsResponse(ok(), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>(owned);
        main.post(() -> responseListener.onQueryPurchasesResponse(ok(), purchases));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        boolean known = false;
        for (Purchase purchase : owned) known |= purchase.getPurchaseToken().equals(params.getPurchaseToken());
        BillingResult result = known ? ok() : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Not owned");
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result));
    }

    /** Opens no purchase screen: the flow "starts" and the listener then hears the answer. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingFlowParams.ProductDetailsParams item = params.getProductDetailsParamsList().get(0);
        List<Purchase> made = new ArrayList<>();
        BillingResult result = purchaseAnswer.answer(item.getProductDetails(), item.getOfferToken(), made);
        owned.addAll(made);
        main.post(() -> {
            if (listener != null) listener.onPurchasesUpdated(result, made.isEmpty() ? null : made);
        });
        return ok();
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    private static List<ProductDetails> catalogue() {
        try (Reader reader = new InputStreamReader(BillingClient.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            List<Entry> entries = new Gson().fromJson(reader, new TypeToken<List<Entry>>() { }.getType());
            List<ProductDetails> products = new ArrayList<>();
            for (Entry entry : entries) {
                List<ProductDetails.SubscriptionOfferDetails> offers = new ArrayList<>();
                for (Entry.Offer offer : entry.offers) {
                    List<ProductDetails.PricingPhase> phases = new ArrayList<>();
                    for (Entry.Phase phase : offer.phases) phases.add(new ProductDetails.PricingPhase(phase.priceAmountMicros, phase.formattedPrice));
                    offers.add(new ProductDetails.SubscriptionOfferDetails(offer.offerToken, phases));
                }
                products.add(new ProductDetails(entry.productId, entry.title, offers));
            }
            return products;
        } catch (java.io.IOException e) {
            throw new IllegalStateException("The billing stand-in's catalogue can't be read", e);
        }
    }

    private static final class Entry {
        String productId;
        String title;
        List<Offer> offers;

        static final class Offer {
            String offerToken;
            List<Phase> phases;
        }

        static final class Phase {
            long priceAmountMicros;
            String formattedPrice;
        }
    }
}
