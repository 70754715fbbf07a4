/*
 * What the review service hands back for one review flow: the intent that shows the review dialog,
 * and whether the flow does nothing (no dialog may be shown now).
 */
package review;

import android.app.PendingIntent;

public abstract class ReviewInfo {
    abstract PendingIntent getPendingIntent();

    abstract boolean isNoOp();
}
