/*
 * The paywall's layout resources, under the names its bindings inflate them by.
 */
package res;

import com.calridor.removebg.R;

public final class Layouts {
    public static final int payWallHome = R.layout.fragment_paywall_home;
    public static final int payWallPlanItem = R.layout.layout_radio_button;

    private Layouts() {
    }
}
