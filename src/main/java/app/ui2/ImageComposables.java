/*
 * Keeps one shared three-argument lambda that renders a Bitmap, wrapped once by s0.c_2.c from
 * ImageLambda.instance under the fixed key -204053215.
 */
package app.ui2;

import android.graphics.Bitmap;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

public final class ImageComposables {
    public static final ImageComposables instance = new ImageComposables();

    public static Function3<Bitmap, l0.l_2, Integer, Unit> imageLambda =
            (Function3<Bitmap, l0.l_2, Integer, Unit>) s0.c_2.c(-204053215, false, ImageLambda.instance);

    public final Function3<Bitmap, l0.l_2, Integer, Unit> getImageLambda() {
        return imageLambda;
    }
}
