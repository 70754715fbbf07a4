/*
 * Stand-in for Play Billing's Purchase: a purchase record as the billing stand-in reports it.
 */
package com.android.billingclient.api;

import java.util.List;

public final class Purchase {
    private final String packageName;
    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    private final String orderId;
    private final long purchaseTime;

    /**
     * Stamps the purchase with the current clock time and no order id; Play Billing's Purchase
     * reads both from the purchase JSON.
     */
    public Purchase(String packageName, List<String> products, String purchaseToken, int purchaseState) {
        this(packageName, products, purchaseToken, purchaseState, null, System.currentTimeMillis());
    }

    public Purchase(String packageName, List<String> products, String purchaseToken, int purchaseState, String orderId, long purchaseTime) {
        this.orderId = orderId;
        this.purchaseTime = purchaseTime;
        this.packageName = packageName;
        this.products = products;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
