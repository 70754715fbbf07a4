/*
 * Enum with a single subscription option constant.
 */
package app.imaging;

public enum SubscriptionOption {
    SUBSCRIPTION_OPT, ;
}
