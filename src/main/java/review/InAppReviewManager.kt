/*
 * The app's in-app review: prepareReview asks the review service for a review flow, and
 * launchReview shows that flow over the given activity as soon as it has come.
 */
package review

import android.content.Context
import androidx.activity.ComponentActivity
import com.google.android.gms.tasks.Task

class InAppReviewManager(context: Context) {
    private val reviewManager: ReviewManager = ReviewManagerImpl(ReviewService(context))
    private var reviewInfo: Task<ReviewInfo>? = null

    fun prepareReview() {
        reviewInfo = reviewManager.requestReviewFlow()
    }

    /** requestCode tells the caller's review requests apart; the flow itself needs none. */
    fun launchReview(activity: ComponentActivity, requestCode: Int) {
        reviewInfo?.addOnSuccessListener { info -> reviewManager.launchReviewFlow(activity, info) }
    }
}
