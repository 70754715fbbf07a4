/*
 * Key function for preset lists that keys each item by its content and ignores the index, so two
 * presets with equal content get equal keys.
 */
package app.process.background

import com.calridor.core.data.domain.BackgroundPreset

internal object PresetContentKey : (Int, BackgroundPreset) -> Any {
    override fun invoke(index: Int, preset: BackgroundPreset): Any {
        return preset.content
    }
}
