/*
 * The view ids of the paywall layouts that their bindings look up without a binding tag.
 */
package res;

import com.calridor.removebg.R;

public final class Ids {
    public static final int bannerLayout = R.id.bannerLayout;
    public static final int progressBar = R.id.progressBar;
    public static final int footerLayout = R.id.footerLayout;
    public static final int planContainer = R.id.planContainer;
    public static final int divider = R.id.divider;
    public static final int spacer = R.id.spacer;
    public static final int planRoot = R.id.planRoot;

    private Ids() {
    }
}
