/*
 * Stand-in for skydoves ColorPickerView's ColorEnvelopeListener: told each colour the picker
 * selects, and whether the user's touch chose it.
 */
package com.skydoves.colorpickerview.listeners;

import com.skydoves.colorpickerview.ColorEnvelope;

public interface ColorEnvelopeListener {
    void onColorSelected(ColorEnvelope envelope, boolean fromUser);
}
