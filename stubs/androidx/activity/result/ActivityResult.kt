/*
 * Stand-in for androidx.activity.result (ActivityResult, ActivityResultCallback,
 * ActivityResultLauncher, IntentSenderRequest): the result types of the Activity Result API, with
 * the members the app uses. ComponentActivity routes the launches.
 */
package androidx.activity.result

import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

class ActivityResult(val resultCode: Int, val data: Intent?) {
    /**
     * This prints the raw code, where the library prints RESULT_OK or RESULT_CANCELED by name for
     * those two codes.
     */
    override fun toString() = "ActivityResult{resultCode=$resultCode, data=$data}"
}

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}

abstract class ActivityResultLauncher<I> {
    open fun launch(input: I) = launch(input, null)
    abstract fun launch(input: I, options: ActivityOptionsCompat?)
    abstract fun unregister()
    abstract val contract: ActivityResultContract<I, *>
}

class IntentSenderRequest internal constructor(
    val intentSender: IntentSender,
    val fillInIntent: Intent?,
    val flagsMask: Int,
    val flagsValues: Int
) {
    class Builder(private val intentSender: IntentSender) {
        private var fillInIntent: Intent? = null
        private var flagsMask = 0
        private var flagsValues = 0

        fun setFillInIntent(fillInIntent: Intent?) = apply { this.fillInIntent = fillInIntent }
        fun setFlags(values: Int, mask: Int) = apply { flagsValues = values; flagsMask = mask }
        fun build() = IntentSenderRequest(intentSender, fillInIntent, flagsMask, flagsValues)
    }
}
