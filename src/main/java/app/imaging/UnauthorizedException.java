/*
 * Exception whose message is the ResponseUnauthorized object serialized to JSON with Gson.
 */
package app.imaging;

import com.google.gson.Gson;
import com.calridor.core.data.utils.ResponseUnauthorized;

public final class UnauthorizedException extends Exception {

    public UnauthorizedException(ResponseUnauthorized responseError) {
        super(new Gson().toJson(responseError));
    }
}
