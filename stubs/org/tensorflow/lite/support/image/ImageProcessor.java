/*
 * Stand-in for tensorflow-lite-support's ImageProcessor (the support library ships only as an
 * Android AAR): applies its resize (bilinear) and normalize steps to a TensorImage, in the order
 * they were added.
 */
package org.tensorflow.lite.support.image;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.common.ops.NormalizeOp;
import org.tensorflow.lite.support.image.ops.ResizeOp;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Runs its steps in order on the image it is given, changing it in place, and returns that same
 * image. Its builder takes only ResizeOp and NormalizeOp, while the library's builder takes any
 * image or tensor operator.
 */
public class ImageProcessor {
    private final List<Consumer<TensorImage>> steps;

    private ImageProcessor(List<Consumer<TensorImage>> steps) {
        this.steps = steps;
    }

    public TensorImage process(TensorImage image) {
        for (Consumer<TensorImage> step : steps) {
            step.accept(image);
        }
        return image;
    }

    private static void resize(TensorImage image, int width, int height) {
        float[] resized = new float[width * height * 3];
        for (int y = 0; y < height; y++) {
            // Pixel centres map onto pixel centres, clamped at the edges.
            float sy = Math.max(0f, Math.min(image.height - 1f, (y + 0.5f) * image.height / height - 0.5f));
            int y0 = (int) sy;
            int y1 = Math.min(y0 + 1, image.height - 1);
            float fy = sy - y0;
            for (int x = 0; x < width; x++) {
                float sx = Math.max(0f, Math.min(image.width - 1f, (x + 0.5f) * image.width / width - 0.5f));
                int x0 = (int) sx;
                int x1 = Math.min(x0 + 1, image.width - 1);
                float fx = sx - x0;
                for (int c = 0; c < 3; c++) {
                    float top = image.values[(y0 * image.width + x0) * 3 + c] * (1 - fx)
                            + image.values[(y0 * image.width + x1) * 3 + c] * fx;
                    float bottom = image.values[(y1 * image.width + x0) * 3 + c] * (1 - fx)
                            + image.values[(y1 * image.width + x1) * 3 + c] * fx;
                    resized[(y * width + x) * 3 + c] = top * (1 - fy) + bottom * fy;
                }
            }
        }
        image.width = width;
        image.height = height;
        image.values = resized;
    }

    public static class Builder {
        private final List<Consumer<TensorImage>> steps = new ArrayList<>();

        public Builder add(ResizeOp op) {
            steps.add(image -> resize(image,
                    op.getOutputImageWidth(image.height, image.width),
                    op.getOutputImageHeight(image.height, image.width)));
            return this;
        }

        public Builder add(NormalizeOp op) {
            steps.add(image -> {
                TensorBuffer tensor = TensorBuffer.createFixedSize(new int[] {image.values.length}, DataType.FLOAT32);
                tensor.loadBuffer(image.getBuffer());
                image.values = op.apply(tensor).getFloatArray();
            });
            return this;
        }

        public ImageProcessor build() {
            return new ImageProcessor(new ArrayList<>(steps));
        }
    }
}
