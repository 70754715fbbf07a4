/*
 * Stand-in for Play Asset Delivery's Kotlin extensions (not served for the JVM): the cellular-data
 * confirmation as a suspending call that returns the dialog's Activity result code.
 */
package com.google.android.play.core.ktx

import android.app.Activity
import com.google.android.play.core.assetpacks.AssetPackManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun AssetPackManager.requestCellularDataConfirmation(activity: Activity): Int =
    suspendCancellableCoroutine { continuation ->
        showCellularDataConfirmation(activity).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                continuation.resumeWithException(task.exception ?: CancellationException("confirmation canceled"))
            }
        }
    }
