/*
 * The paywall's colour resources, under the names its views use.
 */
package paywallres;

import com.calridor.removebg.R;

public final class AppColors {
    public static final int DIAGONAL_LINE = R.color.paywall_diagonal_line;

    private AppColors() {
    }
}
