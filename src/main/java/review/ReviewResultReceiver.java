/*
 * Result receiver that completes a void task when the launched review screen reports back.
 */
package review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

final class ReviewResultReceiver extends ResultReceiver {
	final TaskCompletionSource<Void> completionSource;

	ReviewResultReceiver(
			ReviewManagerImpl reviewManager,
			Handler handler,
			TaskCompletionSource<Void> completionSource) {
		super(handler);
		this.completionSource = completionSource;
	}

	@Override
	public final void onReceiveResult(int resultCode, Bundle bundle) {
		// Every result code and bundle complete the task the same way, with a null result.
		this.completionSource.setResult(null);
	}
}
