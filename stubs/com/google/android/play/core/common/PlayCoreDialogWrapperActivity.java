/*
 * Stand-in for Play Core's dialog wrapper activity, which shows the Play Store's review dialog. Here
 * the review is taken as shown at once: the activity reports to the caller's result receiver and
 * finishes.
 */
package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class PlayCoreDialogWrapperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        if (receiver != null) {
            receiver.send(RESULT_OK, new Bundle());
        }
        finish();
    }
}
