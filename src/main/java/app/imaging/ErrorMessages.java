/*
 * Builds an error string from an exception's localized message and a numeric code.
 */
package app.imaging;

public final class ErrorMessages {

    public static final String messageWithCode(Exception exception, int code, String fallback) {
        String message = exception.getLocalizedMessage();
        // Example: message "Timeout" with code 500 gives "Timeout 500"; the fallback is used only
        // when the localized message is null.
        return message != null ? message + " " + code : fallback;
    }
}
