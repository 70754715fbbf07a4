/*
 * Batch edit save handler: it describes the selected background preset in an analytics bundle,
 * logs the save-screen event, then hands navigation to BatchEditSaveDone through the click
 * throttle.
 */
package com.calridor.removebg.ui.main

import android.os.Bundle
import app.analytics.AnalyticsTracker
import app.navigation.NavigationHandler
import app.ui.safeclick.ClickThrottle
import com.calridor.core.data.domain.BackgroundType
import com.calridor.core.data.domain.GradientPreset
import process.PostProcessViewModel

internal class BatchEditSaveClick(
    private val viewModel: PostProcessViewModel,
    private val analytics: AnalyticsTracker,
    private val clickThrottle: ClickThrottle,
    private val navigationHandler: NavigationHandler,
) : Function0<Unit> {
    override fun invoke() {
        onBatchEditSave()
    }

    private fun onBatchEditSave() {
        // The flow's current value is read once per click. The event is logged before
        // invokeThrottled, so it is sent whether or not the throttled block runs.
        val preset = viewModel.selectedPresetFlow.value
        val eventParams = Bundle()
        // A preset whose type matches none of these branches adds no BackgroundColor key, and the
        // event is still logged with an empty bundle.
        when {
            preset == null -> {
                eventParams.putString("BackgroundColor", "#00000000")
            }
            preset.type == BackgroundType.COLOR || preset.type == BackgroundType.IMAGE -> {
                eventParams.putString("BackgroundColor", preset.content.toString())
            }

            // Gradient stops are joined with joinToString's default ", " separator, so two stops
            // s1 and s2 are logged as "s1, s2".
            preset.type == BackgroundType.GRADIENT -> {
                val gradient = preset.content as GradientPreset
                eventParams.putString("BackgroundColor", gradient.stops.joinToString())
            }
        }
        analytics.trackEvent("Open_Save_Screen_CTA", eventParams)
        clickThrottle.invokeThrottled {
            BatchEditSaveDone(navigationHandler)()
        }
    }
}
