/*
 * Stand-in for TensorFlow Lite's Interpreter: its native runtime is built for Android and does not
 * load on the JVM, and the app's models are not shipped. Each model file is a small placeholder
 * whose text names the plain computation that stands in for the model, and this class computes
 * that from the inputs:
 * - "mask: ...": input 0 is a 1 x H x W x 3 image, output 0 a 1 x H x W x 1 mask that is 1.0
 *   where a pixel's colour lies farther than a threshold from the average colour of the image
 *   border, else 0.0.
 * - "inpaint: ...": input 0 is a 1 x H x W x 3 image, input 1 a 1 x H x W x 1 mask; output 0 is
 *   the image with its masked pixels (mask above 0.5) filled, pass by pass, with the average of
 *   their known neighbours.
 * Tensors are float ByteBuffers in their own byte order; images are square.
 */
package org.tensorflow.lite;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public final class Interpreter implements AutoCloseable {
    /** Colour distance above which a pixel counts as foreground, as a share of the value range. */
    private static final float MASK_THRESHOLD = 0.15f;

    private final String computation;

    public static class Options {
        public Options setNumThreads(int numThreads) {
            return this;
        }
    }

    public Interpreter(File modelFile, Options options) {
        this(read(modelFile));
    }

    public Interpreter(ByteBuffer modelBuffer, Options options) {
        this(text(modelBuffer));
    }

    private Interpreter(String model) {
        int colon = model.indexOf(':');
        computation = colon < 0 ? "" : model.substring(0, colon).trim();
        if (!computation.equals("mask") && !computation.equals("inpaint")) {
            throw new IllegalArgumentException("Not a placeholder model: " + model.trim());
        }
    }

    public void run(Object input, Object output) {
        runForMultipleInputsOutputs(new Object[] {input}, Map.of(0, output));
    }

    public void runForMultipleInputsOutputs(Object[] inputs, Map<Integer, Object> outputs) {
        float[] image = floats(inputs[0]);
        int side = (int) Math.round(Math.sqrt(image.length / 3.0));
        if (side * side * 3 != image.length) {
            throw new IllegalArgumentException("Expected a square 1 x H x W x 3 image, got " + image.length + " floats");
        }
        float[] result = computation.equals("mask")
                ? mask(image, side)
                : inpaint(image, floats(inputs[1]), side);
        ByteBuffer out = (ByteBuffer) outputs.get(0);
        ByteBuffer view = out.duplicate().order(out.order());
        view.rewind();
        view.asFloatBuffer().put(result);
    }

    @Override
    public void close() {
    }

    private static float[] mask(float[] image, int side) {
        float[] border = new float[3];
        int count = 0;
        float max = 0f;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int i = (y * side + x) * 3;
                for (int c = 0; c < 3; c++) {
                    max = Math.max(max, image[i + c]);
                }
                if (y == 0 || x == 0 || y == side - 1 || x == side - 1) {
                    for (int c = 0; c < 3; c++) {
                        border[c] += image[i + c];
                    }
                    count++;
                }
            }
        }
        for (int c = 0; c < 3; c++) {
            border[c] /= count;
        }
        // Values in 0..255 or in 0..1, as the caller scaled them.
        float threshold = MASK_THRESHOLD * (max > 1.5f ? 255f : 1f);
        float[] mask = new float[side * side];
        for (int p = 0; p < mask.length; p++) {
            float dr = image[p * 3] - border[0];
            float dg = image[p * 3 + 1] - border[1];
            float db = image[p * 3 + 2] - border[2];
            mask[p] = Math.sqrt(dr * dr + dg * dg + db * db) > threshold ? 1f : 0f;
        }
        return mask;
    }

    private static float[] inpaint(float[] image, float[] mask, int side) {
        float[] result = image.clone();
        boolean[] known = new boolean[side * side];
        int[] unknown = new int[known.length];
        int left = 0;
        for (int p = 0; p < known.length; p++) {
            known[p] = mask[p] <= 0.5f;
            if (!known[p]) {
                unknown[left++] = p;
            }
        }
        int[] filled = new int[known.length];
        while (left > 0) {
            // Each pass fills the pixels next to known ones, from values known before the pass.
            int fills = 0;
            int stillLeft = 0;
            for (int k = 0; k < left; k++) {
                int p = unknown[k];
                int x = p % side;
                int y = p / side;
                float r = 0f, g = 0f, b = 0f;
                int n = 0;
                for (int[] d : new int[][] {{-1, 0}, {1, 0}, {0, -1}, {0, 1}}) {
                    int nx = x + d[0];
                    int ny = y + d[1];
                    if (nx < 0 || ny < 0 || nx >= side || ny >= side || !known[ny * side + nx]) {
                        continue;
                    }
                    int q = (ny * side + nx) * 3;
                    r += result[q];
                    g += result[q + 1];
                    b += result[q + 2];
                    n++;
                }
                if (n == 0) {
                    unknown[stillLeft++] = p;
                    continue;
                }
                result[p * 3] = r / n;
                result[p * 3 + 1] = g / n;
                result[p * 3 + 2] = b / n;
                filled[fills++] = p;
            }
            if (fills == 0) {
                break; // nothing known to fill from
            }
            for (int k = 0; k < fills; k++) {
                known[filled[k]] = true;
            }
            left = stillLeft;
        }
        return result;
    }

    private static float[] floats(Object tensor) {
        ByteBuffer buffer = (ByteBuffer) tensor;
        ByteBuffer view = buffer.duplicate().order(buffer.order());
        view.rewind();
        float[] values = new float[view.remaining() / 4];
        view.asFloatBuffer().get(values);
        return values;
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read model file " + file, e);
        }
    }

    private static String text(ByteBuffer buffer) {
        ByteBuffer view = buffer.duplicate();
        view.rewind();
        byte[] bytes = new byte[view.remaining()];
        view.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
