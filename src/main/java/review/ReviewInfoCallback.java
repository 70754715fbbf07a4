/*
 * Base callback for a review-info request: when the service reports back, it hands the pending
 * task to the service if one is bound and logs the call, leaving subclasses to complete the task.
 */
package review;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.play.core.review.internal.IReviewService;
import com.google.android.play.core.review.internal.Logger;
import com.google.android.play.core.review.internal.ReviewCallbackStub;

class ReviewInfoCallback extends ReviewCallbackStub {
	final ReviewService reviewService;

	final Logger logger;

	final TaskCompletionSource<ReviewInfo> completionSource;

	ReviewInfoCallback(ReviewService reviewService, Logger logger, TaskCompletionSource<ReviewInfo> completionSource) {
		this.reviewService = reviewService;
		this.logger = logger;
		this.completionSource = completionSource;
	}

  @Override
  public void onGetLaunchReviewFlowInfo(Bundle bundle) throws RemoteException {
    // Reads the review service's current service; when none is set the forwarding step is skipped, but
    // logging still happens.
    IReviewService service = this.reviewService.service;
    if (service != null)
      service.getLaunchReviewFlowInfo(this.completionSource); 
    this.logger.log("onGetLaunchReviewFlowInfo");
  }
}
