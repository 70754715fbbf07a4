/*
 * Lays out the decoration around a text field. A full-width row, padded 12 across and 10 down and
 * tied to focusRequester, holds a search icon, a box wrapping innerTextField, and an optional
 * clear icon. The clear icon's click action is a ClearSearchAction kept in the composer slot and
 * rebuilt when the query holder changes. Each e or s call here is matched by a later M or N call
 * in reverse order, and any code added between them must keep that nesting.
 */
package app.photopicker

import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.ui.focus.j_2
import androidx.compose.ui.focus.k_2

import b1.d0_2

import g0.s0_2

import kotlin.jvm.internal.Lambda

import l0.e_2
import l0.f1_2
import l0.i2_2
import l0.i_2
import l0.k3_2
import l0.l_2
import l0.n_2

import o1.w_2

import v.c0_2
import v.e0_2

import w0.g_2

internal class SearchFieldContent(
    private val focusRequester: j_2,
    private val query: f1_2<String>
) : Lambda<Unit>(3), ((l_2, Int) -> Unit, l_2, Int) -> Unit {

    fun composeSearchField(innerTextField: (l_2, Int) -> Unit, composer: l_2, flags: Int) {
        var dirty = flags
        // If the caller left bits 1 to 3 unset, this records whether composer.l reports
        // innerTextField as changed: 4 if it changed, 2 if not.
        if ((dirty and 0xe) == 0) {
            dirty = dirty or if (composer.l(innerTextField)) 4 else 2
        }
        // The mask 0x5b keeps bits 1, 2, 8, 16 and 64, and the body is skipped only when they
        // equal 18 and composer.t() is true. For example, flags 16 with innerTextField unchanged
        // gives dirty 2 or 16, which is 18, so the body is skipped.
        if ((dirty and 0x5b) == 18 && composer.t()) {
            composer.B()
        } else {
            // The trace hooks run only when n_2.K() is true, and this V call is paired with the U
            // call at the end.
            if (n_2.K()) {
                n_2.V(
                    1997438420, dirty, -1,
                    "com.example.image.picker.ui.photoScreen.UnsplashScreen.<anonymous>.<anonymous> (PhotoScreen.kt:486)"
                )
            }
            val modifier = g_2.b_5
            val fullWidth = o_2.h(modifier, 0f, 1, null)
            val verticalPadding = i2.g_2.o(10f)
            val horizontalPadding = 12f
            // The padding is applied to the full-width modifier first, and k_2.a then attaches the
            // focus requester to the padded result.
            val rowModifier = k_2.a(
                androidx.compose.foundation.layout.l_2.j(fullWidth, i2.g_2.o(horizontalPadding), verticalPadding),
                focusRequester
            )
            // The spacing between row children reuses the 12 used for the horizontal padding.
            val arrangement = v.a_2.a.o(i2.g_2.o(horizontalPadding))
            val alignment = w0.b_2.a
            val verticalAlignment = alignment.e()

            // Row holding the search icon, the text field and the clear button
            composer.e(693286680)
            val rowMeasurePolicy = c0_2.a(arrangement, verticalAlignment, composer, 54)
            composer.e(-1323940314)
            val rowKeyHash = i_2.a(composer, 0)
            val rowLocals = composer.E()
            val node = q1.g_2.v
            val rowFactory = node.a()
            val rowContent = w_2.b(rowModifier)
            // Calls i_2.c() whenever composer.v() is not an e_2.
            if (composer.v() !is e_2<*>) {
                i_2.c()
            }
            composer.s()
            // composer.n() decides whether the node is created from rowFactory through A or
            // handled through G.
            if (composer.n()) {
                composer.A(rowFactory)
            } else {
                composer.G()
            }
            val rowUpdater = k3_2.a(composer)
            k3_2.c(rowUpdater, rowMeasurePolicy, node.c())
            k3_2.c(rowUpdater, rowLocals, node.e())
            val setRowKeyHash = node.b()
            // The key hash is written only when the updater reports n() or its stored f() differs
            // from it, so an unchanged hash is not written again.
            if (rowUpdater.n() || rowUpdater.f() != rowKeyHash) {
                rowUpdater.I(rowKeyHash)
                rowUpdater.k(rowKeyHash, setRowKeyHash)
            }
            rowContent(i2_2.a(i2_2.b(composer)), composer, 0)
            composer.e(2058660585)
            val rowScope = e0_2.a
            val icons = h0.a_2.b_2.a
            val searchIcon = j0.g_2.a(icons)
            val colors = d0_2.b
            // The search icon has no modifier and passes colors.g(), the same value the clear icon
            // uses.
            s0_2.b(searchIcon, "Search", null, colors.g(), composer, 3120, 4)

            // Box taking the remaining row width, holding the text field
            val boxModifier = v.d0_2.b(rowScope, modifier, 1f, false, 2, null)
            composer.e(733328855)
            val boxMeasurePolicy = f_2.h(alignment.j(), false, composer, 0)
            composer.e(-1323940314)
            val boxKeyHash = i_2.a(composer, 0)
            val boxLocals = composer.E()
            val boxFactory = node.a()
            val boxContent = w_2.b(boxModifier)
            if (composer.v() !is e_2<*>) {
                i_2.c()
            }
            composer.s()
            if (composer.n()) {
                composer.A(boxFactory)
            } else {
                composer.G()
            }
            val boxUpdater = k3_2.a(composer)
            k3_2.c(boxUpdater, boxMeasurePolicy, node.c())
            k3_2.c(boxUpdater, boxLocals, node.e())
            val setBoxKeyHash = node.b()
            if (boxUpdater.n() || boxUpdater.f() != boxKeyHash) {
                boxUpdater.I(boxKeyHash)
                boxUpdater.k(boxKeyHash, setBoxKeyHash)
            }
            boxContent(i2_2.a(i2_2.b(composer)), composer, 0)
            composer.e(2058660585)
            val boxScope = androidx.compose.foundation.layout.g_2.a
            // Only bits 1 to 3 of dirty, which hold the innerTextField change state, are forwarded
            // to the inner field.
            innerTextField(composer, dirty and 0xe)
            composer.M()
            composer.N()
            composer.M()
            composer.M()

            // Clear button, shown depending on the current query
            composer.e(-881572430)
            // The clear icon is emitted only when am.g_2.s returns false for the current text from
            // getSearchText(query).
            if (!am.g_2.s(getSearchText(query))) {
                composer.e(1157296644)
                val queryChanged = composer.P(query)
                var clearAction = composer.f()
                // The stored action is reused unless composer.P(query) reports a change or the
                // slot still holds l_2.a.a(). In either of those cases a new ClearSearchAction is
                // built and stored with I.
                if (queryChanged || clearAction === l_2.a.a()) {
                    clearAction = ClearSearchAction(query)
                    composer.I(clearAction)
                }
                composer.M()
                // The clear icon's click comes only from this modifier, which wraps clearAction.
                val clearModifier = androidx.compose.foundation.e_2.e(
                    modifier, false, null, null, clearAction as () -> Unit, 7, null
                )
                s0_2.b(j0.c_2.a(icons), "Clear", clearModifier, colors.g(), composer, 3120, 0)
            }
            composer.M()
            composer.M()
            composer.N()
            composer.M()
            composer.M()
            if (n_2.K()) {
                n_2.U()
            }
        }
    }

    override fun invoke(p1: (l_2, Int) -> Unit, p2: l_2, p3: Int) = composeSearchField(p1, p2, p3)

}
