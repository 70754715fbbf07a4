/*
 * Stand-in for the Play Store's in-app review service, which the JVM host lacks. A request is
 * answered at once with a review flow that is not a no-op: its confirmation intent opens the review
 * dialog (PlayCoreDialogWrapperActivity). getLaunchReviewFlowInfo ends the request; there is no
 * connection to release here.
 */
package com.google.android.play.core.review.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public class IReviewService {
    private final Context context;

    public IReviewService(Context context) {
        this.context = context.getApplicationContext();
    }

    public void requestInAppReview(String packageName, ReviewCallbackStub callback) throws RemoteException {
        Bundle bundle = new Bundle();
        bundle.putParcelable("confirmation_intent", PendingIntent.getActivity(context, 0,
                new Intent(context, PlayCoreDialogWrapperActivity.class).setPackage(packageName), PendingIntent.FLAG_IMMUTABLE));
        bundle.putBoolean("is_review_no_op", false);
        callback.onGetLaunchReviewFlowInfo(bundle);
    }

    public <T> void getLaunchReviewFlowInfo(TaskCompletionSource<T> completionSource) {
    }
}
