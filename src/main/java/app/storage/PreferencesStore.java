/*
 * Reads and writes app-wide flags, a launch counter, and JSON-serialized billing, purchase and CMS
 * credential data in one SharedPreferences instance supplied by the caller. Boolean setters share
 * setBooleanPref. Object values are turned into strings with Gson on write and parsed back on read
 * using the TypeToken subclasses for BillingModel and CalridorCMSCredential. Every write opens its
 * own editor and uses apply, so the in-memory value changes at once and disk persistence follows
 * asynchronously. Reads fall back to fixed defaults when a key has never been written.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.calridor.core.data.model.CalridorCMSCredential;
import com.calridor.core.data.model.billing.BillingModel;

import billing.model.PurchaseModel;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import config.AppConfig;

/**
 * Helper for persisting app-wide settings in SharedPreferences.
 */

public final class PreferencesStore {

    /**
     * These strings are the names stored in the preferences file; changing one leaves values
     * already saved under the old name unread.
     */
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_DEV_MODE = "KEY_DEV_MODE";
    private static final String KEY_CONFIG_STALE = "KEY_CONFIG_STALE";
    private static final String KEY_ENABLED_BILLING = "KEY_ENABLED_BILLING";
    private static final String KEY_SUBSCRIPTION_USER = "KEY_SUBSCRIPTION_USER";
    private static final String KEY_SUBSCRIPTION_USER_LIFETIME = "KEY_SUBSCRIPTION_USER_LIFETIME";
    private static final String KEY_TRIAL_USER = "KEY_TRIAL_USER";
    private static final String KEY_BILLING_PURCHASE_LIST =  "KEY_BILLING_PURCHASE_LIST";
    private static final String KEY_BILLING_PURCHASE_RETRY_LIST =  "KEY_BILLING_PURCHASE_RETRY_LIST";
    private static final String KEY_BILLING_MODEL =  "KEY_BILLING_MODEL";
    /**
     * The stored string differs from the constant's name, and existing data is keyed by the stored
     * string.
     */
    private static final String KEY_CMS_CREDENTIAL = "KEY_CALRIDOR_CMS_CREDENTIAL";
    private final Context context;
    private final SharedPreferences prefs;

    /**
     * @param context Context returned by getContext().
     * @param sharedPreferences Store backing all preferences.
     */
    public PreferencesStore(Context context, SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.prefs = sharedPreferences;
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }


    /**
     * Each call commits exactly one key in its own edit with apply.
     */
    private final void setBooleanPref(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** Returns the persisted billing model, or null if not stored. */
    public final BillingModel getBillingModel() {
        // A missing key yields null before any parsing, so a store that never held a billing model
        // never reaches Gson.
        String json = prefs.getString(KEY_BILLING_MODEL, null);
        if (json == null) return null;
        // A new Gson instance is built on every read; no parser state is kept between calls.
        Gson gson = new Gson();
        BillingModelTypeToken typeToken = new BillingModelTypeToken();
        Type type = typeToken.getType();
        Intrinsics.checkNotNull(type);
        BillingModel model = (BillingModel) gson.fromJson(json, type);
        if (model == null) return null;
        return model;
    }

    /** Returns true if the config is marked stale. */
    public final boolean isConfigStale() {
        return prefs.getBoolean(KEY_CONFIG_STALE, false);
    }

    /** Returns the developer mode flag; defaults to the inverse of AppConfig.releaseBuild. */
    public final boolean isDevMode() {
        // When the key was never written, release builds read false and other builds read true.
        // Once a value is stored, it wins regardless of build type.
        return prefs.getBoolean(KEY_DEV_MODE, !AppConfig.releaseBuild);
    }

    /** Returns true when billing is enabled; defaults to true. */
    public final boolean isBillingEnabled() {
        // Billing counts as enabled until false is stored under this key.
        return prefs.getBoolean(KEY_ENABLED_BILLING, true);
    }

    /** Returns the stored launch counter. */
    public final int getLaunchTimes() {
        // Zero means no count has been stored. The value changes only through setLaunchTimes,
        // which overwrites rather than increments.
        return prefs.getInt(KEY_LAUNCH_TIMES, 0);
    }

    /** Returns the stored CMS credential, or null if not stored. */
    public final CalridorCMSCredential getCmsCredential() {
        // Same flow as getBillingModel: an absent key gives null, and otherwise the JSON is parsed
        // through CmsCredentialTypeToken.
        String json = prefs.getString(KEY_CMS_CREDENTIAL, null);
        if (json == null) return null;
        Gson gson = new Gson();
        CmsCredentialTypeToken typeToken = new CmsCredentialTypeToken();
        Type type = typeToken.getType();
        Intrinsics.checkNotNull(type);
        CalridorCMSCredential credential = (CalridorCMSCredential) gson.fromJson(json, type);
        if (credential == null) return null;
        return credential;
    }

    /** Returns true when the current user is in trial. */
    public final boolean isTrialUser() {
        return prefs.getBoolean(KEY_TRIAL_USER, false);
    }

    /** Returns true when the current user has an active subscription. */
    public final boolean isSubscriptionUser() {
        return prefs.getBoolean(KEY_SUBSCRIPTION_USER, false);
    }

    /** Returns true when the current user has lifetime subscription. */
    public final boolean isSubscriptionUserLifetime() {
        return prefs.getBoolean(KEY_SUBSCRIPTION_USER_LIFETIME, false);
    }

    /** Persists the billing model (stored JSON or raw). */
    public final void setBillingModel(BillingModel billingModel) {
        prefs.edit().putString(KEY_BILLING_MODEL,
                (Object) billingModel instanceof String ? (String) (Object) billingModel : new Gson().toJson(billingModel)).apply();
    }

    /** Sets the config stale flag. */
    public final void setConfigStale(boolean flag) {
        setBooleanPref(KEY_CONFIG_STALE, flag);
    }

    /** Sets trial user state. */
    public final void setTrialUser(boolean flag) {
        setBooleanPref(KEY_TRIAL_USER, flag);
    }

    /** Sets launch times counter. */
    public final void setLaunchTimes(int times) {
        prefs.edit().putInt(KEY_LAUNCH_TIMES, times).apply();
    }

    /** Persists the CMS credential; clears subscription flag when null. */
    public final void setCmsCredential(CalridorCMSCredential credential) {
        // Clearing the credential also clears the subscription flag, in its own edit applied
        // before the credential is written. The trial and lifetime flags are left as they are.
        if (credential == null) {
            setSubscriptionUser(false);
        }
        prefs.edit().putString(KEY_CMS_CREDENTIAL,
                (Object) credential instanceof String ? (String) (Object) credential : new Gson().toJson(credential)).apply();
    }

    /** Persists purchase list (stored JSON or raw). */
    public final void setBillingPurchaseList(List<PurchaseModel> purchaseList) {
        // Purchase and retry lists use separate keys, and each call replaces the whole stored list
        // rather than merging with it.
        prefs.edit().putString(KEY_BILLING_PURCHASE_LIST,
                (Object) purchaseList instanceof String ? (String) (Object) purchaseList : new Gson().toJson(purchaseList)).apply();
    }

    /** The paywall's purchase validation stores the billing model and purchase list under these names. */
    public final void saveBillingModel(BillingModel billingModel) {
        setBillingModel(billingModel);
    }

    public final void savePurchaseList(List<PurchaseModel> purchaseList) {
        setBillingPurchaseList(purchaseList);
    }

    /** Persists purchases retry list (stored JSON or raw). */
    public final void setBillingPurchaseRetryList(List<PurchaseModel> purchaseList) {
        prefs.edit().putString(KEY_BILLING_PURCHASE_RETRY_LIST,
                (Object) purchaseList instanceof String ? (String) (Object) purchaseList : new Gson().toJson(purchaseList)).apply();
    }

    /** Sets subscription user state. */
    public final void setSubscriptionUser(boolean flag) {
        setBooleanPref(KEY_SUBSCRIPTION_USER, flag);
    }
}
