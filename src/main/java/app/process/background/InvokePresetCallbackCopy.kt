/*
 * Holds a preset and a callback and passes that same preset to the callback each time it is
 * invoked.
 */
package app.process.background

import com.calridor.core.data.domain.BackgroundPreset

internal class InvokePresetCallbackCopy(
    private val onSelected: (BackgroundPreset) -> Unit,
    private val preset: BackgroundPreset,
) : () -> Unit {
    override fun invoke() {
        onSelected.invoke(preset)
    }
}
