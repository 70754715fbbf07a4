/*
 * Asks the review service for a review flow: the request goes to the service with a callback that
 * turns the answer into a ReviewInfo and completes the returned task.
 */
package review;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.internal.IReviewService;

final class ReviewService {
    final IReviewService service;
    private final String packageName;

    ReviewService(Context context) {
        this.service = new IReviewService(context);
        this.packageName = context.getPackageName();
    }

    Task<ReviewInfo> requestReviewFlow() {
        TaskCompletionSource<ReviewInfo> completionSource = new TaskCompletionSource<>();
        try {
            service.requestInAppReview(packageName, new ReviewRequestCallback(this, completionSource, packageName));
        } catch (RemoteException e) {
            completionSource.setException(e);
        }
        return completionSource.getTask();
    }
}
