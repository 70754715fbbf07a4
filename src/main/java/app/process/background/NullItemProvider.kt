/*
 * Returns null for every index, but first reads items[index], so an out-of-range index still
 * throws.
 */
package app.process.background

import com.calridor.core.data.domain.BackgroundPreset

class NullItemProvider(private val items: List<BackgroundPreset>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
