/*
 * Checked exception with no message and no fields.
 */
package app.imaging;

public final class GenericException extends Exception {
}
