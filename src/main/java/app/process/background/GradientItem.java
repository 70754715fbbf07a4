/*
 * Draws the "GRADIENT" section header as a lazy-list item, mirroring the solid-color header except
 * for its key, label and padding arguments.
 */
package app.process.background;

import el.Unit;

import i2.Dp;

import l0.Composer;
import l0.ComposerKt;

import androidx.compose.foundation.layout.PaddingKt;

import rl.Function3;

import sl.Intrinsics;
import sl.Lambda;

import w0.Modifier;

import x.LazyItemScope;

final class GradientItem extends Lambda implements Function3 {
    public static final GradientItem INSTANCE = new GradientItem();

    GradientItem() {
        super(3);
    }

    @Override
    public Object invoke(Object itemScope, Object composer, Object changed) {
        drawGradientItem((LazyItemScope) itemScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void drawGradientItem(LazyItemScope lazyItemScope, Composer composer, int changed) {
        // The check uses the receiver parameter name, so a failure identifies the item scope.
        Intrinsics.h(lazyItemScope, "$this$item");
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((changed & 0x51) != 16) || !composer.t()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1072889193, changed, -1, "com.calridor.feature.process.components.ComposableSingletons$BackgroundComponentsKt.lambda-3.<anonymous> (BackgroundComponents.kt:259)");
            }
            // Two Dp values, 8 and 4, go in with mask argument 5, where the solid-color header
            // passes only 4 with mask 7. This gives the gradient header different spacing from the
            // solid-color one.
            BackgroundComponentsKt.SmallestText(PaddingKt.m(Modifier.Companion, 0.0f, Dp.o(8), 0.0f, Dp.o(4), 5, (Object) null), "GRADIENT", composer, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // This is reached only when the masked flags equal 16 and composer.t() returns true.
        composer.B();
    }
}
