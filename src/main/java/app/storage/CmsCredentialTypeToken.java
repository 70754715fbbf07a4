package app.storage;

import com.google.gson.reflect.TypeToken;
import com.calridor.core.data.model.CalridorCMSCredential;

/**
 * Shorthand TypeToken for CalridorCMSCredential JSON parsing.
 */

public final class CmsCredentialTypeToken extends TypeToken<CalridorCMSCredential> {
}
