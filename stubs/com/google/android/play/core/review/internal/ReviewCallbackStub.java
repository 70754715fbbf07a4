/*
 * Stand-in for Play In-App Review's service callback: the review service answers a request with the
 * review flow's info in a Bundle.
 */
package com.google.android.play.core.review.internal;

import android.os.Bundle;
import android.os.RemoteException;

public abstract class ReviewCallbackStub {
    public abstract void onGetLaunchReviewFlowInfo(Bundle bundle) throws RemoteException;
}
