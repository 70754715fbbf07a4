/*
 * The colour picker of the batch-edit colour panel: the library's ColorPickerView at a fixed
 * height, reporting each colour the user picks as a "#RRGGBB" hex string.
 */
package app.process.widget

import android.content.Context
import android.widget.FrameLayout
import app.imaging.BitmapUtils
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.skydoves.colorpickerview.ColorPickerView as PaletteView

class ColorPickerView(context: Context) : FrameLayout(context) {
    private val palette = PaletteView(context, null)

    init {
        val height = (100 * context.resources.displayMetrics.density).toInt()
        addView(palette, LayoutParams(LayoutParams.MATCH_PARENT, height))
    }

    // Only the user's own picks are reported.
    fun setOnColorChangedListener(listener: (String) -> Unit) {
        palette.setColorListener(ColorEnvelopeListener { envelope, fromUser ->
            if (fromUser) listener(BitmapUtils.toHexString(envelope.getColor()))
        })
    }
}
