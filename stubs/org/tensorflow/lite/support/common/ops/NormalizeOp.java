/*
 * Stand-in for tensorflow-lite-support's NormalizeOp (the support library ships only as an Android
 * AAR): maps every value v of a tensor to (v - mean) / stddev.
 */
package org.tensorflow.lite.support.common.ops;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NormalizeOp {
    private final float mean;
    private final float stddev;

    public NormalizeOp(float mean, float stddev) {
        this.mean = mean;
        this.stddev = stddev;
    }

    public TensorBuffer apply(TensorBuffer input) {
        float[] values = input.getFloatArray();
        for (int i = 0; i < values.length; i++) {
            values[i] = (values[i] - mean) / stddev;
        }
        ByteBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder());
        buffer.asFloatBuffer().put(values);
        TensorBuffer output = TensorBuffer.createFixedSize(new int[] {values.length}, DataType.FLOAT32);
        output.loadBuffer(buffer);
        return output;
    }
}
