/*
 * Renders a Bitmap by converting it with b1.g_2.c and handing the result and the composer to
 * u_2.b. invoke unboxes its three Object arguments and delegates to renderScreen.
 */
package app.ui2;

import android.graphics.Bitmap;

import kotlin.Unit;

import l0.n_2;

import s.u_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;

final class ImageLambda extends Lambda implements Function3 {

    public static final ImageLambda instance = new ImageLambda();

    ImageLambda() {
        super(3);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        renderScreen((Bitmap) p1, (l0.l_2) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }

    public final void renderScreen(Bitmap screen, l0.l_2 composer, int changed) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        // n_2.V here and n_2.U below are both guarded by n_2.K(), so they run as a pair; the key
        // matches the one ImageComposables passes to s0.c_2.c.
        if (n_2.K()) {
            n_2.V(
                    -204053215,
                    changed,
                    -1,
                    "com.example.core.ui.ComposableSingletons$ImageKt.lambda-1.<anonymous> (Image.kt:108)");
        }
        // The caller's changed value is not forwarded; u_2.b always gets 56 and 252.
        u_2.b(b1.g_2.c(screen), "", null, null, null, 0.0f, null, 0, composer, 56, 252);
        if (n_2.K()) {
            n_2.U();
        }
    }
}
