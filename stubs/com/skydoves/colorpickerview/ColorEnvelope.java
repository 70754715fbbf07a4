/*
 * Stand-in for skydoves ColorPickerView's ColorEnvelope (the library is not served here): the colour
 * the picker reports, as an ARGB int.
 */
package com.skydoves.colorpickerview;

public class ColorEnvelope {
    private final int color;

    public ColorEnvelope(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
