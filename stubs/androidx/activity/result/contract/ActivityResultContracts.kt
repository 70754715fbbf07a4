/*
 * Stand-in for androidx.activity.result.contract (ActivityResultContract and the
 * ActivityResultContracts the app uses: StartActivityForResult, StartIntentSenderForResult,
 * RequestPermission).
 */
package androidx.activity.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

abstract class ActivityResultContract<I, O> {
    abstract fun createIntent(context: Context, input: I): Intent
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}

class ActivityResultContracts private constructor() {
    class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {
        override fun createIntent(context: Context, input: Intent) = input
        override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)
    }

    class StartIntentSenderForResult : ActivityResultContract<IntentSenderRequest, ActivityResult>() {
        /**
         * The request is dropped here, while the library puts it into the Intent as an extra.
         */
        override fun createIntent(context: Context, input: IntentSenderRequest) =
            Intent(ACTION_INTENT_SENDER_REQUEST)
        override fun parseResult(resultCode: Int, intent: Intent?) = ActivityResult(resultCode, intent)

        companion object {
            const val ACTION_INTENT_SENDER_REQUEST = "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST"
        }
    }

    class RequestPermission : ActivityResultContract<String, Boolean>() {
        override fun createIntent(context: Context, input: String) =
            Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", arrayOf(input))
        /**
         * The intent is ignored here, while the library also checks its grant-results extra.
         */
        override fun parseResult(resultCode: Int, intent: Intent?) = resultCode == Activity.RESULT_OK
    }
}
