/*
 * Public review manager: requesting review info is delegated to ReviewService, while launching
 * starts a wrapper activity and returns a task that a ReviewResultReceiver completes when that
 * activity reports a result. Callers must request a ReviewInfo first and pass it to
 * launchReviewFlow.
 */
package review;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

@SuppressLint({"RestrictedApi"})
public final class ReviewManagerImpl implements ReviewManager {
  private final ReviewService reviewService;
  
  // Bound to the main looper, so the receiver's callback, and with it task completion, runs on the
  // main thread.
  private final Handler handler = new Handler(Looper.getMainLooper());
  
  ReviewManagerImpl(ReviewService reviewService) {
    this.reviewService = reviewService;
  }
  
  @Override
  public final Task<ReviewInfo> requestReviewFlow() {
    return this.reviewService.requestReviewFlow();
  }

	@Override
	public final Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
		// A no-op ReviewInfo yields an already completed task and starts no activity.
		if (reviewInfo.isNoOp()) {
			return Tasks.forResult(null);
		} else {
			Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
			intent.putExtra(
					"confirmation_intent",
					reviewInfo.getPendingIntent());
			intent.putExtra(
					"window_flags",
					activity.getWindow().getDecorView().getWindowSystemUiVisibility());
			TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();
			intent.putExtra("result_receiver", new ReviewResultReceiver(this, handler, taskCompletionSource));
			activity.startActivity(intent);
			// The task stays pending until the receiver is called; if no result ever arrives it
			// never completes.
			return taskCompletionSource.getTask();
		}
	}
}
