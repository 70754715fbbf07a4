/*
 * Draws the "SOLID COLOR" section header as a lazy-list item through SmallestText, or skips the
 * drawing when the change flags and the composer allow it.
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

final class SolidColorItem extends Lambda implements Function3 {
    public static final SolidColorItem INSTANCE = new SolidColorItem();

    SolidColorItem() {
        super(3);
    }

    @Override
    public Object invoke(Object itemScope, Object composer, Object changed) {
        drawSolidColorItem((LazyItemScope) itemScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void drawSolidColorItem(LazyItemScope lazyItemScope, Composer composer, int changed) {
        // The check uses the receiver parameter name, so a failure points to the item scope
        // argument.
        Intrinsics.h(lazyItemScope, "$this$item");
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((changed & 0x51) != 16) || !composer.t()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-118992655, changed, -1, "com.calridor.feature.process.components.ComposableSingletons$BackgroundComponentsKt.lambda-2.<anonymous> (BackgroundComponents.kt:235)");
            }
            // The only Dp value in the padding call is 4 and the mask argument is 7. SmallestText
            // receives the padded modifier, the fixed label and the flags value 54.
            BackgroundComponentsKt.SmallestText(PaddingKt.m(Modifier.Companion, 0.0f, 0.0f, 0.0f, Dp.o(4), 7, (Object) null), "SOLID COLOR", composer, 54);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                // Both branches return, so composer.B() runs only when the skip condition holds.
                return;
            }
            return;
        }
        // This is reached only when the masked flags equal 16 and composer.t() returns true, so no
        // header is emitted on this pass.
        composer.B();
    }
}
