/*
 * Declares the two-step review API: first obtain a ReviewInfo, then launch the review flow with
 * it.
 */
package review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public interface ReviewManager {
	Task<ReviewInfo> requestReviewFlow();

	Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
