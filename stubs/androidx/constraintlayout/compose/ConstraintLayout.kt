/*
 * Stand-in for androidx.constraintlayout.compose (no JVM build is served): ConstraintLayout with
 * createRef/createRefs, Modifier.constrainAs, ConstrainScope (start/end/top/bottom linkTo, centerTo,
 * width/height), Dimension (fillToConstraints, wrapContent, value, percent, ratio) and the pieces
 * the inline ConstraintLayout is made of (Measurer, rememberConstraintLayoutMeasurePolicy,
 * helpersHashCode/reset). Measurer is a plain one-pass solver: each child is placed once the
 * anchors it links to are placed, against the parent or other children; no chains, barriers or
 * guidelines.
 */
package androidx.constraintlayout.compose

import androidx.compose.foundation.layout.LayoutScopeMarker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt

@Suppress("DEPRECATION")
@Composable
inline fun ConstraintLayout(
    modifier: Modifier = Modifier,
    optimizationLevel: Int = 257,
    crossinline content: @Composable ConstraintLayoutScope.() -> Unit
) {
    val measurer = remember { Measurer() }
    val scope = remember { ConstraintLayoutScope() }
    val remeasureRequesterState = remember { mutableStateOf(false) }
    val (measurePolicy, onHelpersChanged) =
        rememberConstraintLayoutMeasurePolicy(optimizationLevel, scope, remeasureRequesterState, measurer)
    MultiMeasureLayout(
        modifier = modifier.semantics { designInfoProvider = measurer },
        measurePolicy = measurePolicy,
        content = {
            val previousHelpersHashCode = scope.helpersHashCode
            scope.reset()
            scope.content()
            if (scope.helpersHashCode != previousHelpersHashCode) onHelpersChanged()
        }
    )
}

@Composable
fun rememberConstraintLayoutMeasurePolicy(
    optimizationLevel: Int,
    scope: ConstraintLayoutScope,
    remeasureRequesterState: MutableState<Boolean>,
    measurer: Measurer
): Pair<MeasurePolicy, () -> Unit> = remember(scope, measurer) {
    // The optimizationLevel argument is not read by this policy, whereas the library hands it to
    // its constraint solver.
    val policy = MeasurePolicy { measurables, constraints ->
        remeasureRequesterState.value // read, so onHelpersChanged measures again
        measurer.measure(this, measurables, constraints)
    }
    policy to { remeasureRequesterState.value = !remeasureRequesterState.value }
}

val DesignInfoDataKey = SemanticsPropertyKey<Measurer>("DesignInfoProvider")

var SemanticsPropertyReceiver.designInfoProvider: Measurer by DesignInfoDataKey

@Stable
interface Dimension {
    companion object {
        val fillToConstraints: Dimension get() = DimensionSpec(DimensionSpec.FILL)
        val wrapContent: Dimension get() = DimensionSpec(DimensionSpec.WRAP)
        val matchParent: Dimension get() = DimensionSpec(DimensionSpec.PARENT)
        @JvmName("value")
        fun value(dp: Dp): Dimension = DimensionSpec(DimensionSpec.FIXED, dp = dp)
        fun percent(percent: Float): Dimension = DimensionSpec(DimensionSpec.PERCENT, fraction = percent)
        fun ratio(ratio: String): Dimension {
            val parts = ratio.split(':')
            val r = if (parts.size == 2) parts[1].toFloat() / parts[0].toFloat() else 1f / ratio.toFloat()
            return DimensionSpec(DimensionSpec.RATIO, fraction = r)
        }
    }
}

/** kind, and for FIXED its size, for PERCENT the share of the parent, for RATIO height / width. */
internal data class DimensionSpec(val kind: Int, val dp: Dp = 0.dp, val fraction: Float = 0f) : Dimension {
    companion object {
        const val WRAP = 0
        const val FILL = 1
        const val FIXED = 2
        const val PERCENT = 3
        const val RATIO = 4
        const val PARENT = 5
    }
}

abstract class ConstraintLayoutBaseScope {
    var helpersHashCode: Int = 0
        private set

    open fun reset() {
        helpersHashCode = 0
    }

    /** side: 0 start, 1 end (VerticalAnchor); 0 top, 1 bottom (HorizontalAnchor). */
    data class VerticalAnchor internal constructor(internal val id: Any, internal val side: Int)
    data class HorizontalAnchor internal constructor(internal val id: Any, internal val side: Int)
}

@Stable
open class ConstrainedLayoutReference(val id: Any) {
    val start = ConstraintLayoutBaseScope.VerticalAnchor(id, 0)
    val end = ConstraintLayoutBaseScope.VerticalAnchor(id, 1)
    val top = ConstraintLayoutBaseScope.HorizontalAnchor(id, 0)
    val bottom = ConstraintLayoutBaseScope.HorizontalAnchor(id, 1)
}

internal object ParentId { override fun toString() = "parent" }

@LayoutScopeMarker
class ConstraintLayoutScope : ConstraintLayoutBaseScope() {
    private val childrenRefs = ArrayList<ConstrainedLayoutReference>()
    private var childId = 0
    private var referencesObject: ConstrainedLayoutReferences? = null

    fun createRef(): ConstrainedLayoutReference =
        childrenRefs.getOrNull(childId++) ?: ConstrainedLayoutReference(childId).also { childrenRefs.add(it) }

    @Stable
    fun createRefs(): ConstrainedLayoutReferences =
        referencesObject ?: ConstrainedLayoutReferences().also { referencesObject = it }

    override fun reset() {
        super.reset()
        childId = 0
    }

    @Stable
    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier =
        this.then(ConstrainAsModifier(ref, constrainBlock))

    inner class ConstrainedLayoutReferences internal constructor() {
        operator fun component1() = createRef()
        operator fun component2() = createRef()
        operator fun component3() = createRef()
        operator fun component4() = createRef()
        operator fun component5() = createRef()
        operator fun component6() = createRef()
        operator fun component7() = createRef()
        operator fun component8() = createRef()
    }
}

private class ConstrainAsModifier(
    val ref: ConstrainedLayoutReference,
    val constrainBlock: ConstrainScope.() -> Unit
) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any = this@ConstrainAsModifier

    override fun equals(other: Any?) =
        other is ConstrainAsModifier && other.ref.id == ref.id && other.constrainBlock === constrainBlock

    override fun hashCode() = ref.id.hashCode() * 31 + constrainBlock.hashCode()
}

@LayoutScopeMarker
@Stable
class ConstrainScope internal constructor(val id: Any) {
    val parent = ConstrainedLayoutReference(ParentId)
    val start = VerticalAnchorable()
    val end = VerticalAnchorable()
    val top = HorizontalAnchorable()
    val bottom = HorizontalAnchorable()
    var width: Dimension = Dimension.wrapContent
    var height: Dimension = Dimension.wrapContent
    var horizontalBias: Float = 0.5f
    var verticalBias: Float = 0.5f

    fun centerTo(other: ConstrainedLayoutReference) {
        start.linkTo(other.start)
        end.linkTo(other.end)
        top.linkTo(other.top)
        bottom.linkTo(other.bottom)
    }
}

class VerticalAnchorable internal constructor() {
    internal var anchor: ConstraintLayoutBaseScope.VerticalAnchor? = null
    internal var margin: Dp = 0.dp

    /**
     * The goneMargin argument is ignored here, while the library uses it in place of margin when
     * the linked target is gone.
     */
    @JvmName("linkTo")
    @JvmOverloads
    fun linkTo(anchor: ConstraintLayoutBaseScope.VerticalAnchor, margin: Dp = 0.dp, goneMargin: Dp = 0.dp) {
        this.anchor = anchor
        this.margin = margin
    }
}

class HorizontalAnchorable internal constructor() {
    internal var anchor: ConstraintLayoutBaseScope.HorizontalAnchor? = null
    internal var margin: Dp = 0.dp

    /**
     * The goneMargin argument is ignored here, while the library uses it in place of margin when
     * the linked target is gone.
     */
    @JvmName("linkTo")
    @JvmOverloads
    fun linkTo(anchor: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Dp = 0.dp, goneMargin: Dp = 0.dp) {
        this.anchor = anchor
        this.margin = margin
    }
}

/** Measures and places the children of a ConstraintLayout (see the file header). */
class Measurer {
    private class Axis(val startId: Any?, val startSide: Int, val startMargin: Int,
                       val endId: Any?, val endSide: Int, val endMargin: Int, val bias: Float, val dim: DimensionSpec)

    private class Child(val measurable: Measurable, val id: Any?, val h: Axis, val v: Axis) {
        var x = 0; var y = 0; var placeable: Placeable? = null
    }

    fun measure(scope: MeasureScope, measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val children = measurables.map { m ->
            val data = m.parentData as? ConstrainAsModifier
            val cs = ConstrainScope(data?.ref?.id ?: Any())
            data?.constrainBlock?.invoke(cs)
            with(scope) {
                Child(m, data?.ref?.id,
                    Axis(cs.start.anchor?.id, cs.start.anchor?.side ?: 0, cs.start.margin.roundToPx(),
                        cs.end.anchor?.id, cs.end.anchor?.side ?: 0, cs.end.margin.roundToPx(), cs.horizontalBias, cs.width as DimensionSpec),
                    Axis(cs.top.anchor?.id, cs.top.anchor?.side ?: 0, cs.top.margin.roundToPx(),
                        cs.bottom.anchor?.id, cs.bottom.anchor?.side ?: 0, cs.bottom.margin.roundToPx(), cs.verticalBias, cs.height as DimensionSpec))
            }
        }
        val boundedW = constraints.hasBoundedWidth
        val boundedH = constraints.hasBoundedHeight
        var w = if (constraints.hasFixedWidth || boundedW) constraints.maxWidth else constraints.minWidth
        var h = if (constraints.hasFixedHeight || boundedH) constraints.maxHeight else constraints.minHeight
        solve(scope, children, w, h, boundedW, boundedH)
        // Children linked to a centred sibling sit where the parent's size puts that sibling, so
        // the wrapped size is sought again until it settles.
        for (pass in 0 until 30) {
            val wrapW = if (constraints.hasFixedWidth) w else children.maxOfOrNull { need(it.h, it.x, it.placeable!!.width) }
                ?.coerceIn(constraints.minWidth, constraints.maxWidth) ?: constraints.minWidth
            val wrapH = if (constraints.hasFixedHeight) h else children.maxOfOrNull { need(it.v, it.y, it.placeable!!.height) }
                ?.coerceIn(constraints.minHeight, constraints.maxHeight) ?: constraints.minHeight
            if (wrapW == w && wrapH == h) break
            w = wrapW; h = wrapH
            solve(scope, children, w, h, true, true)
        }
        return scope.layout(w, h) {
            children.forEach { it.placeable!!.place(it.x, it.y) }
        }
    }

    /** The parent size this child needs along one axis. */
    private fun need(a: Axis, pos: Int, size: Int): Int {
        val toParentStart = a.startId === ParentId && a.startSide == 0
        val toParentEnd = a.endId === ParentId && a.endSide == 1
        return when {
            toParentStart && toParentEnd -> a.startMargin + size + a.endMargin
            toParentEnd -> size + a.endMargin
            else -> pos + size
        }
    }

    private fun solve(scope: MeasureScope, children: List<Child>, w: Int, h: Int, boundedW: Boolean, boundedH: Boolean) {
        val byId = children.filter { it.id != null }.associateBy { it.id }
        val done = HashSet<Child>()
        fun anchorPos(id: Any?, side: Int, parentSize: Int, horizontal: Boolean, force: Boolean): Int? {
            if (id == null) return null
            // Side 0 is always the left or top edge here, so start and end are not mirrored in
            // right-to-left layouts as the library does.
            if (id === ParentId) return if (side == 0) 0 else parentSize
            val c = byId[id] ?: return null
            if (c !in done) return if (force) 0 else null
            val p = c.placeable!!
            return if (horizontal) c.x + side * p.width else c.y + side * p.height
        }
        fun ready(c: Child) = listOf(c.h.startId, c.h.endId, c.v.startId, c.v.endId)
            .all { it == null || it === ParentId || byId[it]?.let { o -> o in done || o === c } ?: true }
        var force = false
        while (done.size < children.size) {
            val next = children.firstOrNull { it !in done && (force || ready(it)) }
            if (next == null) { force = true; continue }
            val hs = anchorPos(next.h.startId, next.h.startSide, w, true, force)?.plus(next.h.startMargin)
            val he = anchorPos(next.h.endId, next.h.endSide, w, true, force)?.minus(next.h.endMargin)
            val vs = anchorPos(next.v.startId, next.v.startSide, h, false, force)?.plus(next.v.startMargin)
            val ve = anchorPos(next.v.endId, next.v.endSide, h, false, force)?.minus(next.v.endMargin)
            var (minW, maxW) = range(next.h.dim, hs, he, w, boundedW, scope)
            var (minH, maxH) = range(next.v.dim, vs, ve, h, boundedH, scope)
            if (next.v.dim.kind == DimensionSpec.RATIO && minW == maxW) { minH = (minW * next.v.dim.fraction).roundToInt(); maxH = minH }
            if (next.h.dim.kind == DimensionSpec.RATIO && minH == maxH) { minW = (minH / next.h.dim.fraction).roundToInt(); maxW = minW }
            val p = next.measurable.measure(Constraints(minW, max(minW, maxW), minH, max(minH, maxH)))
            next.placeable = p
            next.x = position(hs, he, p.width, next.h.bias)
            next.y = position(vs, ve, p.height, next.v.bias)
            done.add(next)
            force = false
        }
    }

    private fun range(d: DimensionSpec, s: Int?, e: Int?, parent: Int, bounded: Boolean, scope: MeasureScope): Pair<Int, Int> {
        val fixed = when (d.kind) {
            DimensionSpec.FIXED -> with(scope) { d.dp.roundToPx() }
            DimensionSpec.PERCENT -> (parent * d.fraction).roundToInt()
            DimensionSpec.PARENT -> parent
            DimensionSpec.FILL -> if (s != null && e != null) e - s else null
            else -> null
        }
        if (fixed != null) return max(0, fixed) to max(0, fixed)
        if (!bounded) return 0 to Constraints.Infinity
        val available = when {
            s != null && e == null -> parent - s
            s == null && e != null -> e
            else -> parent
        }
        return 0 to max(0, available)
    }

    private fun position(s: Int?, e: Int?, size: Int, bias: Float): Int = when {
        s != null && e != null -> s + ((e - s - size) * bias).roundToInt()
        s != null -> s
        e != null -> e - size
        else -> 0
    }
}
