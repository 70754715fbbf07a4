/*
 * The drawable resources of the paywall's plan rows and promotion banner, under the names they use.
 */
package app.auth2;

import com.calridor.removebg.R;

public final class Drawables {
    public static final int checkIcon = R.drawable.ic_plan_check;
    public static final int radioButtonDrawable = R.drawable.plan_radio_button;
    public static final int highlightedPlanBackground = R.drawable.bg_plan_highlighted;
    public static final int bannerPlaceholder = R.drawable.bg_promo_banner;

    private Drawables() {
    }
}
