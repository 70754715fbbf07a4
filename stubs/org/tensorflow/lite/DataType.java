/*
 * Stand-in for TensorFlow Lite's DataType (the runtime is built for Android and does not load on the
 * JVM): the one element type the app's tensors use, 32-bit floats.
 */
package org.tensorflow.lite;

public enum DataType {
    FLOAT32
}
