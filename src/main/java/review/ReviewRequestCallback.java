/*
 * Completes a review-info request by turning the bundle the service returns into a ReviewInfoImpl.
 */
package review;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.play.core.review.internal.Logger;

final class ReviewRequestCallback extends ReviewInfoCallback {
  ReviewRequestCallback(ReviewService reviewService, TaskCompletionSource<ReviewInfo> completionSource, String packageName) {
    super(reviewService, new Logger("OnRequestInstallCallback"), completionSource);
  }
  
  @Override
  public final void onGetLaunchReviewFlowInfo(Bundle bundle) throws RemoteException {
    // The base handling runs first, so the task is completed only after the forwarding and
    // logging.
    super.onGetLaunchReviewFlowInfo(bundle);
    PendingIntent intent = (PendingIntent)bundle.get("confirmation_intent");
    // A missing flag reads as false; a missing intent makes the ReviewInfoImpl constructor throw
    // before the task is completed.
    boolean isNoOp = bundle.getBoolean("is_review_no_op");
    ReviewInfoImpl reviewInfo = new ReviewInfoImpl(intent, isNoOp);
    this.completionSource.setResult(reviewInfo);
  }
}
