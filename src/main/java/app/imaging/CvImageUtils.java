/*
 * Resizes Android bitmaps through OpenCV and computes aspect-preserving sizes for plain Android
 * scaling. resizeBitmap copies the bitmap to ARGB_8888 and converts it to a Mat. It runs an
 * Imgproc call into a Mat of the requested rows and columns, passes that through smoothMat and
 * blurMat with the fixed BLUR_KERNEL_SIZE, and writes the final Mat into a new ARGB_8888 bitmap of
 * the requested size. fitBitmap uses only Bitmap.createScaledBitmap. No state is kept apart from
 * the constant factor.
 */
package app.imaging;

import android.graphics.Bitmap;

import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

public final class CvImageUtils {

    /**
     * Returns a new Mat so the source Mat is left as it was; smoothMat always calls this with
     * BLUR_KERNEL_SIZE.
     */
    public static final Mat blurMat(Mat src, double kernelSize) {
        Mat dst = new Mat();
        Imgproc.GaussianBlur(src, dst,
                new Size(kernelSize, kernelSize),
                0.0, 0.0);
        return dst;
    }

    /**
     * Resizes the bitmap to the given size through OpenCV and passes the result through {@link #blurMat}.
     */
    public static final Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        OpenCVLoader.initDebug();

        Mat input = new Mat();
        // The mutable ARGB_8888 copy gives bitmapToMat a uniform pixel format and leaves the
        // caller's bitmap untouched.
        Utils.bitmapToMat(bitmap.copy(Bitmap.Config.ARGB_8888, true), input);

        // Mat takes rows before columns, so height comes first here.
        Mat downsized = new Mat(height, width, input.type());
        Size ds = downsized.size();
        Imgproc.resize(input, downsized, ds, 0.0, 0.0, Imgproc.INTER_LINEAR);
        Mat output = CvImageUtils.smoothMat(downsized, 1.5);

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(output, result);
        return result;
    }

    /**
     * Scales the bitmap, keeping its aspect ratio, so that it covers the given size.
     * The bitmap is returned unchanged if either size is not positive.
     * @param maxWidth target width of the image
     * @param maxHeight target height of the image
     * @return resized bitmap
     */
    public static final Bitmap fitBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > ratioBitmap) {
                // Example: a 200x100 bitmap (ratio 2) with max 300x100 (ratio 3) gives height
                // 300/2 = 150, so the result is 300x150 and covers the target.
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            } else {
                // Example: a 400x100 bitmap (ratio 4) with max 100x100 (ratio 1) gives width 100*4
                // = 400, so the result is 400x100.
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
        }
        return bitmap;
    }

    // Always uses BLUR_KERNEL_SIZE; the amount argument is not used.
    private static final Mat smoothMat(Mat input, double amount) {
        return blurMat(input, CvImageUtils.BLUR_KERNEL_SIZE);
    }

    /**
     * Read only by smoothMat.
     */
    private static final double BLUR_KERNEL_SIZE = 3.0;
}
