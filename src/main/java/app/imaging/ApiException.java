/*
 * Exception that wraps an OkHttp error body and builds its message from that body on the first
 * getMessage call; later calls give the same text.
 */
package app.imaging;

import okhttp3.ResponseBody;

public final class ApiException extends Exception {

    public ApiException(ResponseBody error) {
        super();

        this.error = error;
    }

    @Override
    public String getMessage() {
        try {
            // Reads the whole body as text once; any IOException it throws leaves through rethrow
            // unchanged.
            if (message == null && error != null) {
                message = error.string();
            }
            String msg = message;
            if (msg == null) {
                // A null body makes this return the text "null".
                return String.valueOf(error);
            } else {
                return msg;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows the checked exception of string() without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic types are erased, so the cast does not check the type at run time and the
        // original throwable is thrown as it is.
        throw (T) thrown;
    }

    private final ResponseBody error;

    private String message;
}
