/*
 * Turns an index into a key by looking up the preset at that index and passing both to contentKey.
 * An out-of-range index throws.
 */
package app.process.background

import com.calridor.core.data.domain.BackgroundPreset

class PresetItemProvider(
    private val contentKey: (Int, BackgroundPreset) -> Any,
    private val items: List<BackgroundPreset>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return contentKey.invoke(index, items[index])
    }
}
