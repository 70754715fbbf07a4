/*
 * Pairs a billing purchase with the backend validation result for it and any exception raised
 * along the way. Instances are compared field by field.
 */
package billing.model;

import com.android.billingclient.api.Purchase;
import com.calridor.core.data.model.backend.CalridorCMSApiResponse;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseModel {
    private final Purchase purchase;
    /**
     * validateData and exception may be null, and equals and hashCode accept null for both.
     */
    private CalridorCMSApiResponse.ValidateSubscription validateData;
    private Exception exception;

    public PurchaseModel(Purchase purchase, CalridorCMSApiResponse.ValidateSubscription validateData, Exception exception) {
        this.purchase = purchase;
        this.validateData = validateData;
        this.exception = exception;
    }

    public final Purchase getPurchase() {
        return this.purchase;
    }

    public final CalridorCMSApiResponse.ValidateSubscription getValidateData() {
        return this.validateData;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PurchaseModel)) {
            return false;
        } else {
            PurchaseModel model = (PurchaseModel)other;
            // Intrinsics.areEqual is a null-tolerant equals, so two models whose fields are both
            // null still compare equal.
            if (!Intrinsics.areEqual(this.purchase, model.purchase)) {
                return false;
            } else if (!Intrinsics.areEqual(this.validateData, model.validateData)) {
                return false;
            } else {
                return Intrinsics.areEqual(exception, model.exception);
            }
        }
    }

    @Override
    public int hashCode() {
        // purchase is dereferenced directly, so hashCode needs it to be non-null. The other two
        // fields hash to 0 when null. For example, hashes 5, 0 and 0 give (5*31+0)*31+0 = 4805.
        int purchaseHash = this.purchase.hashCode();
        int validateDataHash = this.validateData == null ? 0 : this.validateData.hashCode();
        int exceptionHash = exception == null ? 0 : exception.hashCode();
        return (purchaseHash * 31 + validateDataHash) * 31 + exceptionHash;
    }

    @Override
    public String toString() {
        return "PurchaseModel(purchase=" + this.purchase + ", validateData=" + this.validateData + ", exception=" + this.exception + ')';
    }
}
