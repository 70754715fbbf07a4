/*
 * Exception with a fixed message explaining that the API briefly rejects all logins after repeated
 * bad credentials; it also records whether the lockout is temporary.
 */
package app.imaging;

public final class TooManyLoginAttemptsException extends Exception {

    public TooManyLoginAttemptsException(boolean temporary) {
        super("Maximum number of login attempts exceeded. Please try again later. After detecting several requests with invalid credentials within a short period, the API will temporarily reject all authentication attempts for that user (including ones with valid credentials) with 403 Forbidden.");

        this.temporary = temporary;
    }

    @SuppressWarnings("unused")
    private final boolean temporary;
}
