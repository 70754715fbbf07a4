/*
 * Supplies the body for CustomTabComposables' lambda. Q0 unboxes the composer and the int and
 * calls Content, which runs B() on the skip path. Otherwise it calls n_2.V with key 1333780544 and
 * then n_2.U when n_2.K() is true, and does nothing more.
 */
package photo.picker.ui;

import el.z_2;

import l0.l_2;
import l0.n_2;

import rl.p_2;

import sl.q_2;

final class CustomTabLambda extends q_2 implements p_2 {
    public static final CustomTabLambda INSTANCE = new CustomTabLambda();

    CustomTabLambda() {
        super(2);
    }

    @Override
    public Object Q0(Object composer, Object num) {
        Content((l_2) composer, ((Number) num).intValue());
        return z_2.a;
    }

    public final void Content(l_2 composer, int i) {
        // Skipped only when i & 11 == 2 and t() is true: i = 2 can skip, while i = 3 gives 3 & 11
        // = 3 and never does.
        if ((i & 11) != 2 || !composer.t()) {
            if (n_2.K()) {
                n_2.V(1333780544, i, -1, "com.example.image.picker.ui.ComposableSingletons$CustomTabViewKt.lambda-1.<anonymous> (CustomTabView.kt:41)");
            }
            if (n_2.K()) {
                n_2.U();
                return;
            }
            return;
        }
        composer.B();
    }
}
