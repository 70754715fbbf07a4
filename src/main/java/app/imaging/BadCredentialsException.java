/*
 * Exception with a fixed message about an authentication attempt with invalid credentials.
 */
package app.imaging;

public final class BadCredentialsException extends Exception {

    public BadCredentialsException() {
        super("Bad credentials. Authenticating with invalid credentials will return 401 Unauthorized.");
     }
}
