/*
 * Builds a q.q_2.s result of type q.t_2 from the shared 300-based spec and 0.0f.
 * SlideOutTransition returns the same type, and one shared instance is passed to ea.a_2.b.
 */
package app.navigation;

import q.t_2;

import r.j_2;

import rl.l_2;

import kotlin.jvm.internal.Intrinsics;
import sl.q_2;

final class EnterFadeTransition extends q_2 implements l_2<q.f_2<s3.h_2>, t_2> {

    public static final EnterFadeTransition INSTANCE = new EnterFadeTransition();

    EnterFadeTransition() {
        super(1);
    }

    @Override
    public final t_2 p(q.f_2<s3.h_2> composable) {
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        return q.q_2.s(j_2.i(300, 0, null, 6, null), 0.0f);
    }
}
