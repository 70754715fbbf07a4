/*
 * Enum listing monthly and yearly billing cycles.
 */
package app.imaging;

public enum BillingCycle {
    MONTHLY, YEARLY, ;
}
