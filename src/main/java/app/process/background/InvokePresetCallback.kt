/*
 * Binds one fixed preset to a selection callback so it can be passed where a no-argument click
 * handler is expected.
 */
package app.process.background

import com.calridor.core.data.domain.BackgroundPreset

internal class InvokePresetCallback(
    private val onSelected: (BackgroundPreset) -> Unit,
    private val preset: BackgroundPreset,
) : () -> Unit {
    override fun invoke() {
        onSelected.invoke(preset)
    }
}
