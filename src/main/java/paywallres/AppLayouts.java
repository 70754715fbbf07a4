/*
 * The layouts the paywall feature's data-binding mapper knows, under the names it uses.
 */
package paywallres;

import com.calridor.removebg.R;

public final class AppLayouts {
    public static final int LAYOUT_FORGOT_PASSWORD = R.layout.fragment_forgot_password;
    public static final int LAYOUT_LOGIN_LANDING = R.layout.fragment_login_landing;
    public static final int LAYOUT_LOGIN_CALRIDOR = R.layout.fragment_login_calridor;
    public static final int LAYOUT_PAYWALL_HOME = R.layout.fragment_paywall_home;
    public static final int LAYOUT_RADIO_BUTTON = R.layout.layout_radio_button;

    private AppLayouts() {
    }
}
