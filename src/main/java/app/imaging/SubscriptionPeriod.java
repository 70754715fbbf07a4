/*
 * Enum listing monthly and yearly subscription periods.
 */
package app.imaging;

public enum SubscriptionPeriod {
    MONTHLY, YEARLY, ;
}
