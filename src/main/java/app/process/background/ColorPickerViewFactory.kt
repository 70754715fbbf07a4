/*
 * Builds the color picker view for a solid background color. Each user-driven color change writes
 * the color as a hex string into shared Compose state and at once selects a COLOR background
 * preset built from that hex. Color events not caused by the user are only logged.
 */
package app.process.background

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import app.imaging.BitmapUtils
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import logging.DebugLog
import process.PostProcessViewModel
import process.R
import androidx.compose.runtime.MutableState
import com.calridor.core.data.domain.BackgroundPreset
import com.calridor.core.data.domain.BackgroundType

internal class ColorPickerViewFactory(
    private val context: Context,
    private val viewModel: PostProcessViewModel,
    private val colorHex: MutableState<String>,
) : (Context) -> ColorPickerView {
    /**
     * The view is built with the context passed to invoke, but its selector and palette drawables
     * are loaded from the constructor's context.
     */
    override fun invoke(context: Context): ColorPickerView {
        return ColorPickerView(context, null).apply {
            setColorListener(ColorEnvelopeListener { envelope, fromUser ->
                DebugLog.log("color: %s", BitmapUtils.toHexString(envelope.getColor()))
                if (fromUser) {
                    // colorHex is written first because the preset on the next line reads its
                    // value back from the same state.
                    colorHex.value = BitmapUtils.toHexString(envelope.getColor())
                    viewModel.selectPreset(
                        BackgroundPreset(BackgroundType.COLOR, colorHex.value),
                    )
                }
            })
            setSelectorDrawable(ResourcesCompat.getDrawable(this@ColorPickerViewFactory.context.getResources(), R.drawable.color_picker_selector, null))
            setPaletteDrawable(ResourcesCompat.getDrawable(this@ColorPickerViewFactory.context.getResources(), R.drawable.color_picker_palette, null))
        }
    }
}
