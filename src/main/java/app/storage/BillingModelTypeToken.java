package app.storage;

import com.google.gson.reflect.TypeToken;
import com.calridor.core.data.model.billing.BillingModel;

/**
 * Shorthand TypeToken for BillingModel JSON parsing.
 */

public final class BillingModelTypeToken extends TypeToken<BillingModel> {
}
