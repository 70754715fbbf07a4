/*
 * Stand-in for tensorflow-lite-support's TensorImage (the support library ships only as an Android
 * AAR): an image as height x width x RGB floats, loaded from a Bitmap with values 0..255 and handed
 * out as a float ByteBuffer in native byte order.
 */
package org.tensorflow.lite.support.image;

import android.graphics.Bitmap;

import org.tensorflow.lite.DataType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TensorImage {
    int width;
    int height;
    /** Row by row, three values (red, green, blue) per pixel. */
    float[] values;

    public TensorImage(DataType dataType) {
    }

    public void load(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        values = new float[pixels.length * 3];
        for (int p = 0; p < pixels.length; p++) {
            values[p * 3] = (pixels[p] >> 16) & 0xFF;
            values[p * 3 + 1] = (pixels[p] >> 8) & 0xFF;
            values[p * 3 + 2] = pixels[p] & 0xFF;
        }
    }

    public ByteBuffer getBuffer() {
        ByteBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder());
        buffer.asFloatBuffer().put(values);
        return buffer;
    }
}
