/*
 * Stand-in for tensorflow-lite-support's TensorBuffer (the support library ships only as an Android
 * AAR): a fixed-size tensor of floats held in a ByteBuffer.
 */
package org.tensorflow.lite.support.tensorbuffer;

import org.tensorflow.lite.DataType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TensorBuffer {
    private final int flatSize;
    private ByteBuffer buffer;

    private TensorBuffer(int flatSize) {
        this.flatSize = flatSize;
        this.buffer = ByteBuffer.allocateDirect(flatSize * 4).order(ByteOrder.nativeOrder());
    }

    public static TensorBuffer createFixedSize(int[] shape, DataType dataType) {
        int flatSize = 1;
        for (int dimension : shape) {
            flatSize *= dimension;
        }
        return new TensorBuffer(flatSize);
    }

    /** Takes the buffer as it is (no copy), as the library does; its size must match the shape. */
    public void loadBuffer(ByteBuffer buffer) {
        if (buffer.limit() != flatSize * 4) {
            throw new IllegalArgumentException("The size of byte buffer and the shape do not match. Expected: "
                    + flatSize * 4 + " Actual: " + buffer.limit());
        }
        buffer.rewind();
        this.buffer = buffer;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public float[] getFloatArray() {
        ByteBuffer view = buffer.duplicate().order(buffer.order());
        view.rewind();
        float[] values = new float[flatSize];
        view.asFloatBuffer().get(values);
        return values;
    }
}
