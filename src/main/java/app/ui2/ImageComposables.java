/*
 * Keeps one shared three-argument lambda that renders a Bitmap, wrapped once by composableLambdaInstance from
 * ImageLambda.instance under the fixed key -204053215.
 */
package app.ui2;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

public final class ImageComposables {
    public static final ImageComposables instance = new ImageComposables();

    public static Function3<Bitmap, Composer, Integer, Unit> imageLambda =
            (Function3<Bitmap, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-204053215, false, ImageLambda.instance);

    public final Function3<Bitmap, Composer, Integer, Unit> getImageLambda() {
        return imageLambda;
    }
}
