/*
 * Bitmap helpers: find the bounds of non-transparent content and crop to them, fill a bitmap with
 * a gradient preset, convert colors between strings and ints, load a bitmap from an asset pack,
 * save bitmaps as PNG to a file or content URI, and open a URL in a Custom Tab. getContentBounds
 * reads every pixel once and runs the edge finders in the order top, bottom, left, right. Each
 * finder narrows the area the next one scans, and the resulting Rect can be passed to cropBitmap.
 * Both save methods use closeQuietly so the stream is closed even when compression throws.
 */
package app.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Size;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.calridor.core.data.domain.GradientPreset;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import logging.DebugLog;

public final class BitmapUtils {

    /** Returns the first row holding a non-transparent pixel, or -1. */
    private static final int findTopEdge(int[] pixels, Size size) {
        // Pixels are a row-major array, so a row starts at y * width.
        int lastRow = size.getHeight() - 1;
        int top = -1;
        for (int y = 0; y <= lastRow; y++) {
            int pitch = y * size.getWidth();
            int lastCol = size.getWidth() - 1;
            for (int x = 0; x <= lastCol; x++) {
                int index = pitch + x;
                // Only the exact value 0 counts as empty; a pixel with zero alpha but nonzero
                // color bits counts as content.
                if (pixels[index] != 0x00000000) {
                    top = y;
                    break;
                }
            }
            if (top != -1) {
                break;
            }
        }
        return top;
    }

    /** Returns the row below the last row holding a non-transparent pixel, scanning up to top, or -1. */
    private static final int findBottomEdge(int[] pixels, Size size, int top) {
        int bottom = -1;
        int y = size.getHeight() - 1;
        // Scans upward and stops at top, since the top row is already known to hold content.
        for (; y >= top; y--) {
            int pitch = y * size.getWidth();
            int lastCol = size.getWidth() - 1;
            for (int x = 0; x <= lastCol; x++) {
                int index = pitch + x;
                if (pixels[index] != 0x00000000) {
                    // The result is one past the last content row, so it can serve as an exclusive
                    // bottom bound for a Rect.
                    bottom = y + 1;
                    break;
                }
            }
            if (bottom != -1) {
                break;
            }
        }
        return bottom;
    }

    /** Returns the first column holding a non-transparent pixel between top and bottom, or -1. */
    private static final int findLeftEdge(int[] pixels, Size size, int top, int bottom) {
        int left = -1;
        int lastCol = size.getWidth() - 1;
        for (int x = 0; x <= lastCol; x++) {
            // Only rows top up to bottom (exclusive) are searched, because rows outside that band
            // were found empty.
            for (int y = top; y < bottom; y++) {
                int index = y * size.getWidth() + x;
                if (pixels[index] != 0x00000000) {
                    left = x;
                    break;
                }
            }
            if (left != -1) {
                break;
            }
        }
        return left;
    }

    /** Returns the column right of the last column holding a non-transparent pixel, scanning down to left, or -1. */
    private static final int findRightEdge(int[] pixels, Size size, int top, int bottom, int left) {
        int right = -1;
        int x = size.getWidth() - 1;
        // Scans from the right edge leftward and stops at left, which already holds content.
        for (; x >= left; x--) {
            for (int y = top; y < bottom; y++) {
                int index = y * size.getWidth() + x;
                if (pixels[index] != 0x00000000) {
                    // The result is one past the last content column, matching Rect's exclusive
                    // right edge.
                    right = x + 1;
                    break;
                }
            }
            if (right != -1) {
                break;
            }
        }
        return right;
    }

    /**
     * Returns null when no pixel is non-zero or when anything throws; otherwise a Rect with
     * exclusive right and bottom edges. Example: content in rows 2 to 4 and columns 1 to 3 gives
     * Rect(1, 2, 4, 5).
     */
    public static final Rect getContentBounds(Bitmap imageData) {
        Rect rect = null;
        try {
            int width = imageData.getWidth();
            int height = imageData.getHeight();
            Size size = new Size(imageData.getWidth(), imageData.getHeight());
            int[] pixels = new int[width * height];
            imageData.getPixels(pixels, 0, width, 0, 0, width, height);
            int top = findTopEdge(pixels, size);
            // The other finders only run once the top edge is known, because each one relies on
            // the bounds found before it.
            if (top != -1) {
                int bottom = findBottomEdge(pixels, size, top);
                int left = findLeftEdge(pixels, size, top, bottom);
                int right = findRightEdge(pixels, size, top, bottom, left);
                rect = new Rect(left, top, right, bottom);
            }
        } catch (Exception e) {
            // noop
        }
        return rect;
    }

    /**
     * Expects a non-null rect such as the one from getContentBounds, and keeps the source bitmap's
     * config.
     */
    public static final Bitmap cropBitmap(Bitmap bitmap, Rect rect) {
        Bitmap cropped = Bitmap.createBitmap(rect.width(), rect.height(), bitmap.getConfig());
        Canvas canvas = new Canvas(cropped);
        // Shifting the source by the negative offset puts rect's top-left corner at the origin;
        // anything outside the new bitmap is clipped.
        canvas.drawBitmap(bitmap, -rect.left, -rect.top, null);
        return cropped;
    }

    /**
     * The gradient shader is sized to the whole image and drawn over the full canvas, so every
     * pixel is covered.
     */
    public static final Bitmap renderGradient(GradientPreset gradientPreset, Size imgSize) {
        Bitmap gradient = Bitmap.createBitmap(imgSize.getWidth(), imgSize.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(gradient);
        int grHeight = imgSize.getHeight();
        int grWidth = imgSize.getWidth();

        Paint paint = new Paint();
        paint.setShader(gradientPreset.asLinearGradient(new Size(grWidth, grHeight)));
        canvas.drawRect(0, 0, grWidth, grHeight, paint);
        return gradient;
    }

    /**
     * Open specified url in custom tab.
     * @param url data to show in tab
     * @param context application or activity context
     */
    public static final void openUrl(String url, Context context) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The scheme is set as the default, so it applies unless a light or dark variant is given.
        CustomTabColorSchemeParams colorScheme = new CustomTabColorSchemeParams.Builder().setToolbarColor(Color.BLACK).build();
        builder.setDefaultColorSchemeParams(colorScheme);
        CustomTabsIntent tabsIntent = builder.build();
        tabsIntent.launchUrl(context, Uri.parse(url));
    }

    /**
     * Returns color integer in ARGB format.
     * @param colorString colour in hex format #RRGGBBAA or any format accepted by Color.parseColor
     * @return color integer in format ARGB, white if the string cannot be parsed by Color.parseColor
     */
    public static final int parseColor(String colorString) {
        // Removes every "#" in the string, not only a leading one, before checking the length.
        String clrString = kotlin.text.StringsKt.replace(colorString, "#", "", true);
        int res = Color.WHITE;
        // Only an 8-digit hex string takes this branch; other lengths, including 6-digit RRGGBB,
        // go to Color.parseColor.
        if (clrString.length() == 8 && clrString.matches("[0-9a-fA-F]{8}")) { // RRGGBBAA
            long number = Long.parseLong(clrString, 16);
            // Moves the last byte (alpha) to the front. Example: "#FF000080" gives alpha 0x80, red
            // 0xFF, green 0 and blue 0.
            res = Color.argb((int)(number >> 0) & 0xff,
                    (int)(number >> 24 & 0xff),
                    (int)(number >> 16 & 0xff),
                    (int)(number >> 8 & 0xff));
        } else { // formats accepted by Color.parseColor
            try {
                // The original string, still holding its "#", is passed so Color.parseColor sees
                // the form it expects.
                res = Color.parseColor(colorString);
            } catch (IllegalArgumentException e) {
                // default white, do nothing
            }
        }
        return res;
    }

    /**
     * Formats the color as a #RRGGBB string, dropping alpha.
     */
    public static final String toHexString(int intColor) {
        // Masking out the top byte drops alpha, and %06X pads with zeros. Example: 0x800000FF
        // gives "#0000FF".
        return String.format("#%06X", Arrays.copyOf(new Object[]{intColor & 0x00FFFFFF}, 1));
    }

    /**
     * Loads a bitmap from the fast follow asset pack.
     * @param filePath file path inside the asset pack
     * @param context context
     * @return bitmap if file exists or null otherwise
     */
    public static final Bitmap loadAssetBitmap(String filePath, Context context) {
        try {
            AssetPackManager assetPackManager = AssetPackManagerFactory.getInstance(context);
            AssetPackLocation packLocation = assetPackManager.getPackLocation("fast_follow_asset_pack");
            if (packLocation == null) {
                return null;
            }

            String assetsPath = packLocation.assetsPath();
            // Returns null before building a path when the location string is missing or points to
            // nothing on disk.
            if (assetsPath== null || ! (new File(assetsPath)).exists()) {
                return null;
            }
            // filePath is appended after a separator, so it must be relative to the pack
            // directory.
            Path path = Paths.get(assetsPath + File.separator + filePath);
            InputStream stream = Files.newInputStream(path, Arrays.copyOf(new OpenOption[0], 0));
            // BitmapFactory returns null for data it cannot decode, so null can also mean the file
            // was not an image.
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(stream);
            } finally {
                stream.close();
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Close quietly.
     * @param closeable resource to close
     */
    private static final void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                // Null is accepted so callers can pass a stream whose opening failed.
                closeable.close();
            }
        } catch (IOException e) {
            // Close failures are logged and not rethrown, so they never hide the caller's result
            // or its own exception.
            DebugLog.log(e);
        }
    }

    /**
     * Allows to store bitmap in dst file.
     * @param bitmap bitmap to be stored
     * @param dstFile target file
     * @return stored file, throws FileNotFoundException if the file cannot be opened
     */
    public static final File saveBitmapPng(Bitmap bitmap, File dstFile) throws FileNotFoundException {
        FileOutputStream stream = null;
        try {
            // A FileNotFoundException from opening the file propagates to the caller; the finally
            // block still runs with a null stream.
            stream = new FileOutputStream(dstFile);
            // The boolean result of compress is ignored, so the file is returned even if encoding
            // fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } finally {
            closeQuietly(stream);
        }
        // Returns the same File object that was passed in.
        return dstFile;
    }

    /**
     * Opens OutputStream for the given content URI and compresses bitmap with 100 quality to it.
     * @param context context object
     * @param bitmap bitmap object
     * @param uri uri of media store entry to save
     * @return Uri of saved file.
     */
    public static final Uri saveBitmapToUri(Context context, Bitmap bitmap, Uri uri) throws FileNotFoundException {
        OutputStream fos = null;
        try {
            // The content resolver may return null; in that case nothing is written, yet the uri
            // is still returned.
            fos = context.getContentResolver().openOutputStream(uri);
            if (fos != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
        } finally {
            closeQuietly(fos);
        }
        return uri;
    }
}
