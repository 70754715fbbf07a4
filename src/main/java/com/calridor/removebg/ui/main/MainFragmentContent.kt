/*
 * Root composable content for MainFragment: invoked with a composer and change bits, it either
 * composes MainFragment.MainGraph for this fragment inside an optional trace section or skips the
 * whole group.
 */
package com.calridor.removebg.ui.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class MainFragmentContent(
    private val fragment: MainFragment,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        RenderContent(composer, changed)
    }

    private fun RenderContent(
        composer: Composer,
        changed: Int,
    ) {
        // Skips recomposition when nothing changed and the composer allows skipping
        if ((changed and 0xb) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    232916230,
                    changed,
                    -1,
                    "com.calridor.removebg.ui.main.MainFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (MainFragment.kt:90)"
                )
            }
            fragment.MainGraph(composer, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // For example, changed = 2 gives 2 and 0xb = 2, so with a skipping composer the body
            // is skipped here. Changed = 3 gives 3, which never equals 2, so that value always
            // composes MainGraph.
            composer.skipToGroupEnd()
        }
    }
}
