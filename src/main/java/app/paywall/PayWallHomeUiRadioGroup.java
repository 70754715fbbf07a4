/*
 * Holds the mutable set of texts, prices and flags for a two-option monthly/yearly subscription
 * choice, as a value object with Kotlin-style null checks. Callers either pass every value to the
 * primary constructor or use the mask constructor, where set bits choose built-in defaults.
 * copy$default builds a changed copy, where set bits keep the source's values, and passes
 * everything through copy into the primary constructor, so the same non-null checks always run.
 * equals, hashCode and toString cover all fifteen fields in declaration order, and the setters
 * change those same fields in place.
 */
package app.paywall;

import app.imaging.SubscriptionPeriod;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PayWallHomeUiRadioGroup {
    /**
     * Never null: the constructor, copy and setSubscriptionType all reject null, and the mask
     * default is SubscriptionPeriod.YEARLY.
     */
    private SubscriptionPeriod subscriptionType;
    private String monthlyTitle;
    private String monthlyDesc;
    private String yearlyTitle;
    private String yearlyDesc;
    /**
     * May be null; the mask default is null and its setter has no check, so equals and hashCode
     * handle it through the null branches.
     */
    private String autoRenewalDesc;
    private String monthlyPrice;
    private String yearlyPrice;
    /**
     * Mask default is true; it is the only primitive field, so it needs no null handling anywhere.
     */
    private boolean radioCheckable;
    /**
     * This field and the five after it are nullable; both promoDiscount fields default to "Save
     * 68%" in the mask constructor, the rest to null.
     */
    private String subsPromoCode;
    private String subsPromoDesc;
    private String monthlyPromotionPrice;
    private String promoDiscountMonthly;
    private String yearlyPromotionPrice;
    private String promoDiscountYearly;

    public PayWallHomeUiRadioGroup() {
        // 32767 sets all fifteen bits from 1 to 16384, so every null or false passed here is
        // swapped for its default before the primary constructor's checks run, giving YEARLY,
        // empty titles, descriptions and prices, true, and the two "Save 68%" discount texts.
        this(null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, 32767, null);
    }

    /**
     * Throws if any of the seven checked parameters is null; autoRenewalDesc and the promo fields
     * are stored as given, even when null.
     */
    public PayWallHomeUiRadioGroup(SubscriptionPeriod subscriptionType, String monthlyTitle, String monthlyDesc, String yearlyTitle, String yearlyDesc, String autoRenewalDesc, String monthlyPrice, String yearlyPrice, boolean radioCheckable, String subsPromoCode, String subsPromoDesc, String monthlyPromotionPrice, String promoDiscountMonthly, String yearlyPromotionPrice, String promoDiscountYearly) {
        super();
        Intrinsics.checkNotNullParameter(subscriptionType, "subscriptionType");
        Intrinsics.checkNotNullParameter(monthlyTitle, "monthlyTitle");
        Intrinsics.checkNotNullParameter(monthlyDesc, "monthlyDesc");
        Intrinsics.checkNotNullParameter(yearlyTitle, "yearlyTitle");
        Intrinsics.checkNotNullParameter(yearlyDesc, "yearlyDesc");
        Intrinsics.checkNotNullParameter(monthlyPrice, "monthlyPrice");
        Intrinsics.checkNotNullParameter(yearlyPrice, "yearlyPrice");
        this.subscriptionType = subscriptionType;
        this.monthlyTitle = monthlyTitle;
        this.monthlyDesc = monthlyDesc;
        this.yearlyTitle = yearlyTitle;
        this.yearlyDesc = yearlyDesc;
        this.autoRenewalDesc = autoRenewalDesc;
        this.monthlyPrice = monthlyPrice;
        this.yearlyPrice = yearlyPrice;
        this.radioCheckable = radioCheckable;
        this.subsPromoCode = subsPromoCode;
        this.subsPromoDesc = subsPromoDesc;
        this.monthlyPromotionPrice = monthlyPromotionPrice;
        this.promoDiscountMonthly = promoDiscountMonthly;
        this.yearlyPromotionPrice = yearlyPromotionPrice;
        this.promoDiscountYearly = promoDiscountYearly;
    }

    // Uses the default value for every argument whose bit is set in the mask.
    public PayWallHomeUiRadioGroup(SubscriptionPeriod subscriptionType, String monthlyTitle, String monthlyDesc, String yearlyTitle, String yearlyDesc, String autoRenewalDesc, String monthlyPrice, String yearlyPrice, boolean radioCheckable, String subsPromoCode, String subsPromoDesc, String monthlyPromotionPrice, String promoDiscountMonthly, String yearlyPromotionPrice, String promoDiscountYearly, int mask, DefaultConstructorMarker marker) {
        // A clear bit passes the argument through unchanged, so it must still pass the primary
        // constructor's checks; for example mask 1 with a null subscriptionType gives YEARLY, but
        // mask 0 with the same null fails.
        this((mask & 1) != 0 ? SubscriptionPeriod.YEARLY : subscriptionType, (mask & 2) != 0 ? "" : monthlyTitle, (mask & 4) != 0 ? "" : monthlyDesc, (mask & 8) != 0 ? "" : yearlyTitle, (mask & 16) != 0 ? "" : yearlyDesc, (mask & 32) != 0 ? null : autoRenewalDesc, (mask & 64) != 0 ? "" : monthlyPrice, (mask & 128) != 0 ? "" : yearlyPrice, (mask & 256) != 0 ? true : radioCheckable, (mask & 512) != 0 ? null : subsPromoCode, (mask & 1024) != 0 ? null : subsPromoDesc, (mask & 2048) != 0 ? null : monthlyPromotionPrice, (mask & 4096) != 0 ? "Save 68%" : promoDiscountMonthly, (mask & 8192) != 0 ? null : yearlyPromotionPrice, (mask & 16384) != 0 ? "Save 68%" : promoDiscountYearly);
    }

    // Copies the source, keeping its value for every argument whose bit is set in the mask.
    public static PayWallHomeUiRadioGroup copy$default(PayWallHomeUiRadioGroup source, SubscriptionPeriod subscriptionType, String monthlyTitle, String monthlyDesc, String yearlyTitle, String yearlyDesc, String autoRenewalDesc, String monthlyPrice, String yearlyPrice, boolean radioCheckable, String subsPromoCode, String subsPromoDesc, String monthlyPromotionPrice, String promoDiscountMonthly, String yearlyPromotionPrice, String promoDiscountYearly, int mask, Object marker) {
        // Example: mask 2 | 64 = 66 keeps the source's monthlyTitle and monthlyPrice and takes
        // every other value from the arguments.
        if ((mask & 1) != 0) {
            subscriptionType = source.subscriptionType;
        }

        if ((mask & 2) != 0) {
            monthlyTitle = source.monthlyTitle;
        }

        if ((mask & 4) != 0) {
            monthlyDesc = source.monthlyDesc;
        }

        if ((mask & 8) != 0) {
            yearlyTitle = source.yearlyTitle;
        }

        if ((mask & 16) != 0) {
            yearlyDesc = source.yearlyDesc;
        }

        if ((mask & 32) != 0) {
            autoRenewalDesc = source.autoRenewalDesc;
        }

        if ((mask & 64) != 0) {
            monthlyPrice = source.monthlyPrice;
        }

        if ((mask & 128) != 0) {
            yearlyPrice = source.yearlyPrice;
        }

        if ((mask & 256) != 0) {
            radioCheckable = source.radioCheckable;
        }

        if ((mask & 512) != 0) {
            subsPromoCode = source.subsPromoCode;
        }

        if ((mask & 1024) != 0) {
            subsPromoDesc = source.subsPromoDesc;
        }

        if ((mask & 2048) != 0) {
            monthlyPromotionPrice = source.monthlyPromotionPrice;
        }

        if ((mask & 4096) != 0) {
            promoDiscountMonthly = source.promoDiscountMonthly;
        }

        if ((mask & 8192) != 0) {
            yearlyPromotionPrice = source.yearlyPromotionPrice;
        }

        if ((mask & 16384) != 0) {
            promoDiscountYearly = source.promoDiscountYearly;
        }

        // Going through copy rather than the constructor applies the same seven non-null checks to
        // the merged values; the source object itself is never modified.
        return source.copy(subscriptionType, monthlyTitle, monthlyDesc, yearlyTitle, yearlyDesc, autoRenewalDesc, monthlyPrice, yearlyPrice, radioCheckable, subsPromoCode, subsPromoDesc, monthlyPromotionPrice, promoDiscountMonthly, yearlyPromotionPrice, promoDiscountYearly);
    }

    /**
     * Returns a new instance and leaves this one unchanged; all fifteen values must be given,
     * since defaults are applied only by copy$default.
     */
    public final PayWallHomeUiRadioGroup copy(SubscriptionPeriod subscriptionType,
            String monthlyTitle, String monthlyDesc, String yearlyTitle, String yearlyDesc,
           String autoRenewalDesc, String monthlyPrice, String yearlyPrice, boolean radioCheckable, String
                  subsPromoCode, String subsPromoDesc, String monthlyPromotionPrice, String promoDiscountMonthly,
          String yearlyPromotionPrice, String promoDiscountYearly) {
        Intrinsics.checkNotNullParameter(subscriptionType, "subscriptionType");
        Intrinsics.checkNotNullParameter(monthlyTitle, "monthlyTitle");
        Intrinsics.checkNotNullParameter(monthlyDesc, "monthlyDesc");
        Intrinsics.checkNotNullParameter(yearlyTitle, "yearlyTitle");
        Intrinsics.checkNotNullParameter(yearlyDesc, "yearlyDesc");
        Intrinsics.checkNotNullParameter(monthlyPrice, "monthlyPrice");
        Intrinsics.checkNotNullParameter(yearlyPrice, "yearlyPrice");
        return new PayWallHomeUiRadioGroup(subscriptionType, monthlyTitle, monthlyDesc, yearlyTitle, yearlyDesc, autoRenewalDesc, monthlyPrice, yearlyPrice, radioCheckable, subsPromoCode, subsPromoDesc, monthlyPromotionPrice, promoDiscountMonthly, yearlyPromotionPrice, promoDiscountYearly);
    }

    /**
     * May return null, unlike the title, description and price getters of the monthly and yearly
     * options.
     */
    public final String getAutoRenewalDesc() {return this.autoRenewalDesc;}

    public final String getMonthlyDesc() {
        return this.monthlyDesc;
    }

    public final String getMonthlyPrice() {
        return this.monthlyPrice;
    }

    @Override
    public boolean equals(Object other) {
        // Identity is checked first so comparing an object with itself skips the field walk.
        if (this == other) {
            return true;
        } else if (!(other instanceof PayWallHomeUiRadioGroup)) {
            return false;
        } else {
            PayWallHomeUiRadioGroup that = (PayWallHomeUiRadioGroup)other;
            // Enum constants are singletons, so reference comparison is enough here.
            if (this.subscriptionType != that.subscriptionType) {
                return false;
            } else if (!Intrinsics.areEqual(this.monthlyTitle, that.monthlyTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.monthlyDesc, that.monthlyDesc)) {
                return false;
            } else if (!Intrinsics.areEqual(this.yearlyTitle, that.yearlyTitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.yearlyDesc, that.yearlyDesc)) {
                return false;
            } else if (!Intrinsics.areEqual(this.autoRenewalDesc, that.autoRenewalDesc)) {
                return false;
            } else if (!Intrinsics.areEqual(this.monthlyPrice, that.monthlyPrice)) {
                return false;
            } else if (!Intrinsics.areEqual(this.yearlyPrice, that.yearlyPrice)) {
                return false;
            } else if (this.radioCheckable != that.radioCheckable) {
                return false;
            } else if (!Intrinsics.areEqual(this.subsPromoCode, that.subsPromoCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.subsPromoDesc, that.subsPromoDesc)) {
                return false;
            } else if (!Intrinsics.areEqual(this.monthlyPromotionPrice, that.monthlyPromotionPrice)) {
                return false;
            } else if (!Intrinsics.areEqual(this.promoDiscountMonthly, that.promoDiscountMonthly)) {
                return false;
            } else if (!Intrinsics.areEqual(this.yearlyPromotionPrice, that.yearlyPromotionPrice)) {
                return false;
            } else if (!Intrinsics.areEqual(this.promoDiscountYearly, that.promoDiscountYearly)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final String getMonthlyPromotionPrice() {
        return this.monthlyPromotionPrice;
    }

    public final String getMonthlyTitle() {
        return this.monthlyTitle;
    }

    public final String getPromoDiscountMonthly() {
        return this.promoDiscountMonthly;
    }

    @Override
    public int hashCode() {
        // Each step is result * 31 + field hash, in field order; the seven checked fields are
        // hashed directly because they can never be null, while nullable ones add 0 when null,
        // keeping the result consistent with equals.
        int result = ((((((this.subscriptionType.hashCode() * 31 + this.monthlyTitle.hashCode()) * 31 + this.monthlyDesc.hashCode()) * 31 + this.yearlyTitle.hashCode()) * 31 + this.yearlyDesc.hashCode()) * 31 + (this.autoRenewalDesc == null ? 0 : this.autoRenewalDesc.hashCode())) * 31 + this.monthlyPrice.hashCode()) * 31 + this.yearlyPrice.hashCode();
        // The flag adds 1 when true and 0 when false.
        result = result * 31 + (this.radioCheckable ? 1 : 0);
        result = result * 31 + (this.subsPromoCode == null ? 0 : this.subsPromoCode.hashCode());
        result = result * 31 + (this.subsPromoDesc == null ? 0 : this.subsPromoDesc.hashCode());
        result = result * 31 + (this.monthlyPromotionPrice == null ? 0 : this.monthlyPromotionPrice.hashCode());
        result = result * 31 + (this.promoDiscountMonthly == null ? 0 : this.promoDiscountMonthly.hashCode());
        result = result * 31 + (this.yearlyPromotionPrice == null ? 0 : this.yearlyPromotionPrice.hashCode());
        result = result * 31 + (this.promoDiscountYearly == null ? 0 : this.promoDiscountYearly.hashCode());
        // Because every field has a setter, changing any of them changes this value, so an
        // instance stored in a hash-based collection must not be changed while it is there.
        return result;
    }

    public final String getPromoDiscountYearly() {
        return this.promoDiscountYearly;
    }

    /**
     * Returns the primitive flag as stored; it is never null.
     */
    public final boolean getRadioCheckable() {
        return this.radioCheckable;
    }

    public final String getSubsPromoCode() {
        return this.subsPromoCode;
    }

    public final String getSubsPromoDesc() {
        return this.subsPromoDesc;
    }

    public final SubscriptionPeriod getSubscriptionType() {
        return this.subscriptionType;
    }

    public final String getYearlyDesc() {
        return this.yearlyDesc;
    }

    public final String getYearlyPrice() {
        return this.yearlyPrice;
    }

    public final String getYearlyPromotionPrice() {
        return this.yearlyPromotionPrice;
    }

    public final String getYearlyTitle() {
        return this.yearlyTitle;
    }

    /**
     * Accepts null and stores it without a check, like the other nullable-field setters.
     */
    public final void setAutoRenewalDesc(String autoRenewalDesc) {this.autoRenewalDesc = autoRenewalDesc; }

    public final void setMonthlyDesc(String monthlyDesc) {
        // "<set-?>" is the parameter label that appears in the exception raised for a null value.
        Intrinsics.checkNotNullParameter(monthlyDesc, "<set-?>");
        this.monthlyDesc = monthlyDesc;
    }

    public final void setMonthlyPrice(String monthlyPrice) {
        Intrinsics.checkNotNullParameter(monthlyPrice, "<set-?>");
        // Rejecting null here keeps the guarantee that hashCode calls monthlyPrice.hashCode()
        // without a null check.
        this.monthlyPrice = monthlyPrice;
    }

    @Override
    public String toString() {
        // Fields print in declaration order; nullable fields that are null show as the text
        // "null".
        return "PayWallHomeUiRadioGroup(subscriptionType=" + this.subscriptionType + ", monthlyTitle=" + this.monthlyTitle + ", monthlyDesc=" + this.monthlyDesc + ", yearlyTitle=" + this.yearlyTitle + ", yearlyDesc=" + this.yearlyDesc + ", autoRenewalDesc=" + this.autoRenewalDesc + ", monthlyPrice=" + this.monthlyPrice + ", yearlyPrice=" + this.yearlyPrice + ", radioCheckable=" + this.radioCheckable + ", subsPromoCode=" + this.subsPromoCode + ", subsPromoDesc=" + this.subsPromoDesc + ", monthlyPromotionPrice=" + this.monthlyPromotionPrice + ", promoDiscountMonthly=" + this.promoDiscountMonthly + ", yearlyPromotionPrice=" + this.yearlyPromotionPrice + ", promoDiscountYearly=" + this.promoDiscountYearly + ")";
    }

    public final void setMonthlyPromotionPrice(String monthlyPromotionPrice) {
        // No null check, so a monthly promotion price can be cleared by passing null.
        this.monthlyPromotionPrice = monthlyPromotionPrice;
    }

    public final void setMonthlyTitle(String monthlyTitle) {
        Intrinsics.checkNotNullParameter(monthlyTitle, "<set-?>");
        this.monthlyTitle = monthlyTitle;
    }

    public final void setPromoDiscountMonthly(String promoDiscountMonthly) {
        // Accepts null, which replaces any "Save 68%" default stored by the mask constructor.
        this.promoDiscountMonthly = promoDiscountMonthly;
    }

    public final void setPromoDiscountYearly(String promoDiscountYearly) {
        // Accepts null, the same as setPromoDiscountMonthly.
        this.promoDiscountYearly = promoDiscountYearly;
    }

    public final void setRadioCheckable(boolean radioCheckable) {
        // Changes equals and hashCode results for this instance.
        this.radioCheckable = radioCheckable;
    }

    public final void setSubsPromoCode(String subsPromoCode) {
        // Accepts null, as the mask default does.
        this.subsPromoCode = subsPromoCode;
    }

    public final void setSubsPromoDesc(String subsPromoDesc) {
        // Accepts null, as the mask default does.
        this.subsPromoDesc = subsPromoDesc;
    }

    public final void setSubscriptionType(SubscriptionPeriod subscriptionType) {
        // Throws on null, so a group with no period can never be set after construction.
        Intrinsics.checkNotNullParameter(subscriptionType, "<set-?>");
        this.subscriptionType = subscriptionType;
    }

    public final void setYearlyDesc(String yearlyDesc) {
        Intrinsics.checkNotNullParameter(yearlyDesc, "<set-?>");
        // Throws on null, like the other description and title setters.
        this.yearlyDesc = yearlyDesc;
    }

    public final void setYearlyPrice(String yearlyPrice) {
        // Throws on null; the yearly price is one of the fields hashed directly.
        Intrinsics.checkNotNullParameter(yearlyPrice, "<set-?>");
        this.yearlyPrice = yearlyPrice;
    }

    public final void setYearlyPromotionPrice(String yearlyPromotionPrice) {
        // Accepts null, the same as setMonthlyPromotionPrice.
        this.yearlyPromotionPrice = yearlyPromotionPrice;
    }

    public final void setYearlyTitle(String yearlyTitle) {
        // Throws on null, matching the constructor's check on yearlyTitle.
        Intrinsics.checkNotNullParameter(yearlyTitle, "<set-?>");
        this.yearlyTitle = yearlyTitle;
    }

    /** A new instance with every value of this one, so a changed copy is a new state to emit. */
    public final PayWallHomeUiRadioGroup copy() {
        return copy(subscriptionType, monthlyTitle, monthlyDesc, yearlyTitle, yearlyDesc, autoRenewalDesc, monthlyPrice, yearlyPrice, radioCheckable, subsPromoCode, subsPromoDesc, monthlyPromotionPrice, promoDiscountMonthly, yearlyPromotionPrice, promoDiscountYearly);
    }

    public final boolean isRadioCheckable() {
        return radioCheckable;
    }

    /** The paywall binding shows the renewal line under the plans and the promo under it. */
    public final String getSubtitleText() {
        return autoRenewalDesc;
    }

    public final String getDiscountText() {
        return subsPromoDesc;
    }
}
