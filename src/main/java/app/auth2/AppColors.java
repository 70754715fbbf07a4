/*
 * The colour resources of the account screens' input fields, under the names their bindings use.
 */
package app.auth2;

import com.calridor.removebg.R;

public final class AppColors {
    public static final int stroke = R.color.account_field_stroke;
    public static final int error = R.color.account_field_error;

    private AppColors() {
    }
}
