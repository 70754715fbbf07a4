/*
 * The model-binding class of the background-removal model (assets/background_remover.tflite):
 * newInstance loads the model into an Interpreter, process runs one 1x320x320x3 float image
 * through it and hands back the 1x320x320x1 float mask as outputFeature0, close frees the model.
 */
package app.ml;

import android.content.Context;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.support.model.Model;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BackgroundRemover implements AutoCloseable {
    private static final String MODEL_FILE = "background_remover.tflite";

    private final Interpreter interpreter;

    private BackgroundRemover(Interpreter interpreter) {
        this.interpreter = interpreter;
    }

    public static BackgroundRemover newInstance(Context context, Model.Options options) throws IOException {
        byte[] bytes;
        // The whole model file is read into memory; the stream is closed even when reading fails,
        // and a missing asset reaches the caller as IOException.
        try (InputStream in = context.getAssets().open(MODEL_FILE)) {
            bytes = in.readAllBytes();
        }
        // The Interpreter takes a direct buffer in native byte order; rewind moves the position
        // back to the start after put left it at the end.
        ByteBuffer model = ByteBuffer.allocateDirect(bytes.length).order(ByteOrder.nativeOrder());
        model.put(bytes).rewind();
        return new BackgroundRemover(new Interpreter(model, new Interpreter.Options()));
    }

    public Outputs process(TensorBuffer inputFeature0) {
        // A fresh output tensor of 1*320*320*1 = 102,400 floats is made for each call, so earlier
        // Outputs are not overwritten; the input must already match the model's input shape.
        TensorBuffer outputFeature0 = TensorBuffer.createFixedSize(new int[] {1, 320, 320, 1}, DataType.FLOAT32);
        interpreter.run(inputFeature0.getBuffer(), outputFeature0.getBuffer());
        return new Outputs(outputFeature0);
    }

    @Override
    public void close() {
        // After close the interpreter is released, so process must not be called again.
        interpreter.close();
    }

    public static final class Outputs {
        private final TensorBuffer outputFeature0;

        private Outputs(TensorBuffer outputFeature0) {
            this.outputFeature0 = outputFeature0;
        }

        public TensorBuffer getOutputFeature0AsTensorBuffer() {
            return outputFeature0;
        }
    }
}
