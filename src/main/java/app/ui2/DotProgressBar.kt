/*
 * A row of round views pulses one after another as a loading indicator over a dark,
 * semi-transparent backdrop. The Builder gathers sizes in dp and timing, then build converts the
 * sizes to pixels and calls buildDots, which creates the dots, one scale animator per dot, and a
 * looping index animator. While that index animator runs, each index it reports starts the
 * matching dot's pulse. Making the view visible starts the loop and any other visibility cancels
 * it, so buildDots must run before visibility changes have any effect.
 */
package app.ui2

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

internal class DotProgressBar(context: Context) : FrameLayout(context) {

    companion object {
        /**
         * Scales by densityDpi over the 160 dpi baseline and truncates, so 8 dp at 480 dpi gives 8
         * * 3 = 24 px.
         */
        fun dpToPx(dp: Float, context: Context): Int {
            val scale = context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
            return (dp * scale).toInt()
        }
    }

    class Builder {
        /**
         * Builder margin and radius are in dp until build converts them.
         */
        private var dotMargin: Int = 4
        private var dotRadius: Int = 8
        private var dotCount: Int = 3
        private var duration: Long = 1000
        private var minScale: Float = 0.5f
        private var maxScale: Float = 1.0f
        private var dotBackground: Int = Res.drawable.dot_progress
        private var indexAnimator: ValueAnimator? = null

        fun setDuration(duration: Long) = apply { this.duration = duration }
        fun setDotBackground(dotBackground: Int) = apply { this.dotBackground = dotBackground }
        fun setDotMargin(dotMargin: Int) = apply { this.dotMargin = dotMargin }
        fun setMaxScale(maxScale: Float) = apply { this.maxScale = maxScale }
        fun setMinScale(minScale: Float) = apply { this.minScale = minScale }
        fun setDotCount(dotCount: Int) = apply { this.dotCount = dotCount }
        fun setDotRadius(dotRadius: Int) = apply { this.dotRadius = dotRadius }
        /**
         * Applies the Builder's values before buildDots, because the dot sizes and animator
         * durations are read during that call.
         */
        fun build(context: Context): DotProgressBar {
            return DotProgressBar(context).apply {
                this.maxScale = this@Builder.maxScale
                this.minScale = this@Builder.minScale
                this.dotCount = this@Builder.dotCount
                this.duration = this@Builder.duration
                this.dotMargin = dpToPx(this@Builder.dotMargin.toFloat(), context)
                this.dotRadius = dpToPx(this@Builder.dotRadius.toFloat(), context)
                this.indexAnimator = this@Builder.indexAnimator
                this.dotBackground = this@Builder.dotBackground
                buildDots()
            }
        }
    }

    /**
     * These defaults apply only to an instance made without the Builder, and such an instance has
     * no dots until buildDots runs.
     */
    private var dotMargin: Int = dpToPx(4f, context)
    private var dotRadius: Int = dpToPx(8f, context)
    private var dotCount: Int = 3
    private var duration: Long = 1000
    private var minScale: Float = 0.5f
    private var maxScale: Float = 1.0f
    private var indexAnimator: ValueAnimator? = null
    private var dotAnimator: ValueAnimator? = null
    private var dotBackground = Res.drawable.dot_progress
    private val dotAnimators = mutableListOf<Animator>()

    private lateinit var dotProgressBar: LinearLayout

    /**
     * Each pulse takes duration / dotCount per direction and plays once forward and once reversed,
     * so with 1000 ms and 3 dots a dot grows for 333 ms and then shrinks for 333 ms, overlapping
     * its neighbours.
     */
    private fun createDotAnimator(dot: View): Animator {
        return dotAnimator ?: ValueAnimator.ofFloat(minScale, maxScale).apply {
            addUpdateListener { updateScale(dot, it) }
            duration = this@DotProgressBar.duration / dotCount
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
        }
    }

    private fun updateScale(view: View, animator: ValueAnimator) {
        view.scaleX = animator.animatedValue as Float
        view.scaleY = animator.animatedValue as Float
    }

    /**
     * Clipping is turned off on both this frame and the row so that scaled dots are not cut at
     * their parents' edges.
     */
    private fun buildDots() {
        clipChildren = false
        clipToPadding = false
        dotProgressBar = LinearLayout(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
            gravity = Gravity.CENTER
            clipChildren = false
            clipToPadding = false
            setBackgroundColor(Color.parseColor("#2C2C2E"))
            alpha = 0.6f
        }
        addView(dotProgressBar)
        // Clearing keeps index i of dotAnimators matched to the i-th dot added in the loop below.
        dotAnimators.clear()
        repeat(dotCount) {
            val dot = View(context).apply {
                // Each dot is a square twice the radius wide, for example 48 px for a 24 px
                // radius.
                layoutParams = LayoutParams(dotRadius * 2, dotRadius * 2).apply {
                    setMargins(dotMargin, dotMargin, dotMargin, dotMargin)
                }
                scaleX = minScale
                scaleY = minScale
                setBackgroundResource(dotBackground)
            }
            dotProgressBar.addView(dot)
            val animator = createDotAnimator(dot)
            dotAnimators.add(animator)
        }
        // Any earlier index loop is cancelled before it is replaced.
        indexAnimator?.cancel()
        // The value runs from 0 up to dotCount over the full duration and restarts forever, so
        // each dot's turn lasts about duration / dotCount.
        indexAnimator = ValueAnimator.ofInt(0, dotCount).apply {
            addUpdateListener(::onIndexUpdate)
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = this@DotProgressBar.duration
            interpolator = LinearInterpolator()
        }
    }

    // Starts the pulse of the dot at the current index; the end value has no dot.
    private fun onIndexUpdate(animation: ValueAnimator) {
        if (animation.animatedValue != dotCount)
            dotAnimators[animation.animatedValue as Int].start()
    }

    private fun startAnimation() {
        indexAnimator?.start()
    }

    private fun stopAnimation() {
        indexAnimator?.cancel()
    }

    /**
     * The animation follows visibility, and the loop is started or cancelled before the superclass
     * applies the new state.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
        super.setVisibility(visibility)
    }
}
