/*
 * Stand-in for tensorflow-lite-support's ResizeOp (the support library ships only as an Android
 * AAR): names the target height and width; ImageProcessor resizes to them bilinearly.
 */
package org.tensorflow.lite.support.image.ops;

public class ResizeOp {
    public enum ResizeMethod {
        BILINEAR
    }

    private final int targetHeight;
    private final int targetWidth;

    public ResizeOp(int targetHeight, int targetWidth, ResizeMethod resizeMethod) {
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
    }

    public int getOutputImageHeight(int inputImageHeight, int inputImageWidth) {
        return targetHeight;
    }

    public int getOutputImageWidth(int inputImageHeight, int inputImageWidth) {
        return targetWidth;
    }
}
