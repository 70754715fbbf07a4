/*
 * Draws a bitmap so that it fills its size, or draws nothing if the bitmap is null.
 */
package app.process.background;

import android.graphics.Bitmap;

import androidx.compose.foundation.layout.SizeKt;

import el.Unit;

import l0.Composer;
import l0.ComposerKt;

import o1.ContentScale;

import rl.Function3;

import s.ImageKt;

import sl.Lambda;

import w0.Modifier;

final class BitmapPreview extends Lambda implements Function3 {
    public static final BitmapPreview INSTANCE = new BitmapPreview();

    BitmapPreview() {
        super(3);
    }

    @Override
    public Object invoke(Object bitmap, Object composer, Object changed) {
        // The Function3 entry point casts its untyped arguments and unboxes the changed flags, so
        // passing anything but a Bitmap, a Composer and a Number throws ClassCastException.
        drawPreview((Bitmap) bitmap, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void drawPreview(Bitmap bitmap, Composer composer, int changed) {
        // Trace start and end are called only while tracing is in progress, and both stay outside
        // the null check so that they always come in pairs.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(226792974, changed, -1, "com.calridor.feature.process.components.ComposableSingletons$BackgroundComponentsKt.lambda-1.<anonymous> (BackgroundComponents.kt:158)");
        }
        // A null bitmap skips the drawing but still reaches the trace end below, so nothing is
        // emitted for it.
        if (bitmap != null) {
            ImageKt.b(b1.g_2.c(bitmap), null, SizeKt.f(Modifier.Companion, 0.0f, 1, null), null, ContentScale.Companion.a(), 0.0f, null, 0, composer, 25016, 232);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
