/*
 * Shifts an item's drawn offset by the negative of a placement delta, then animates that offset
 * back to zero, exposing the offset and an animating flag through two observable state holders.
 * animatePlacementDelta writes the shifted offset at once, then a coroutine launched from E1 runs
 * offsetAnimatable and copies each frame into offsetState. cancelAnimation snaps both to zero, and
 * P1 resets the offset, the flag and placementOffset together.
 */
package app.lazylayout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntOffset
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import l0.f1_2
import r.c0_2
import r.n_2
import r.w0_2
import w0.g_2

class LazyAnimateItemNode : g_2.c_2() {

    /**
     * Holds unsetOffset until something assigns it, and P1 puts that value back.
     */
    var placementOffset: Long = unsetOffset

    private lateinit var animatingState: f1_2<Boolean>
    private lateinit var offsetState: f1_2<i2.k_2>

    lateinit var animationSpec: c0_2<i2.k_2>
        private set

    private lateinit var offsetAnimatable: r.a_2<i2.k_2, n_2>

    init {
        animatingState = mutableStateOf(false)
        offsetState = mutableStateOf(i2.k_2.b(i2.k_2.b.a()))
        animationSpec = fallbackSpec
        offsetAnimatable = Animatable(i2.k_2.b(i2.k_2.b.a()), IntOffset.VectorConverter)
    }

    private fun setAnimating(value: Boolean) {
        animatingState.value = value
    }

    private fun setOffset(offset: Long) {
        offsetState.value = i2.k_2.b(offset)
    }

    fun isAnimating(): Boolean = animatingState.value

    fun getOffsetValue(): Long = offsetState.value.n()

    // region implement methods for g_2.c_2
    override fun P1() {
        setOffset(i2.k_2.b.a())
        setAnimating(false)
        placementOffset = unsetOffset
    }
    // endregion

    fun animatePlacementDelta(delta: Long) {
        // The new offset is the current one minus delta, so an item at offset (0,0) moved by
        // (0,30) is first drawn at (0,-30).
        val from = getOffsetValue()
        val to = i2.l_2.a(
            i2.k_2.j(from) - i2.k_2.j(delta),
            i2.k_2.k(from) - i2.k_2.k(delta)
        )

        setOffset(to)
        setAnimating(true)

        // initiate offset animation
        E1().launch {
            try {
                // while an animation is running, only a w0_2 spec is kept; otherwise use the fallback spec
                val spec = when {
                    offsetAnimatable.q() && (animationSpec is w0_2).not() -> fallbackSpec
                    else -> animationSpec
                }

                // snap to initial value
                if (!offsetAnimatable.q()) {
                    offsetAnimatable.u(i2.k_2.b(to))
                }

                // initialOffset is the animation target minus to. With target (0,0) and to (0,-30)
                // it is (0,30), and subtracting it from each frame maps frames (0,0)..(0,30) to
                // offsets (0,-30)..(0,0).
                val targetOffset = offsetAnimatable.n().n()
                val initialOffset = i2.l_2.a(
                    i2.k_2.j(targetOffset) - i2.k_2.j(to),
                    i2.k_2.k(targetOffset) - i2.k_2.k(to)
                )

                // animate towards the shifted target, mirroring progress into the offset state
                offsetAnimatable.f(
                    i2.k_2.b(initialOffset),
                    spec
                ) {
                    val value = this.n().n()
                    setOffset(
                        i2.l_2.a(
                            i2.k_2.j(value) - i2.k_2.j(initialOffset),
                            i2.k_2.k(value) - i2.k_2.k(initialOffset)
                        )
                    )
                }

                // This line runs only when the animation finishes normally. On cancellation the
                // exception is swallowed and the flag stays set.
                setAnimating(false)
            } catch (_: CancellationException) {

            }
        }
    }

    fun cancelAnimation() {
        // Does nothing unless the animating flag is set.
        if (isAnimating()) {
            E1().launch {
                offsetAnimatable.u(i2.k_2.b(i2.k_2.b.a()))
                setOffset(i2.k_2.b.a())
                setAnimating(false)
            }
        }
    }

    companion object {
        /**
         * Int.MAX_VALUE in both coordinates marks a placement offset that has not been set.
         */
        val unsetOffset = i2.l_2.a(Int.MAX_VALUE, Int.MAX_VALUE)

        /**
         * The spring the offset animates with, and the one an interrupted non-spring animation
         * continues with.
         */
        val fallbackSpec: c0_2<i2.k_2> = spring(stiffness = Spring.StiffnessMediumLow, visibilityThreshold = IntOffset.VisibilityThreshold)
    }
}
