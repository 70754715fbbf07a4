/*
 * Constraint lambda for PhotoItem's thumbnail. p casts its argument to e_2 and calls
 * applyConstraints, which links f() to e().d() and c() to e().b() with 0.0F arguments, passes
 * t_2.a_5.a() to i() and passes t_2.a_5.d("1:1") to h().
 */
package photo.picker.ui;

import el.z_2;

import l2.a0_2;
import l2.e_2;
import l2.t_2;

import rl.l_2;

import kotlin.jvm.internal.Intrinsics;
import sl.q_2;

final class ThumbnailConstraints extends q_2 implements l_2 {
    public static final ThumbnailConstraints INSTANCE = new ThumbnailConstraints();

    ThumbnailConstraints() {
        super(1);
    }

    public final void applyConstraints(e_2 constrainScope) {
        Intrinsics.checkNotNullParameter(constrainScope, "$this$constrainAs");
        a0_2.a_2.a(constrainScope.f(), constrainScope.e().d(), 0.0F, 0.0F, 6, null);
        a0_2.a_2.a(constrainScope.c(), constrainScope.e().b(), 0.0F, 0.0F, 6, null);
        t_2.b_2 companion = t_2.a_5;
        constrainScope.i(companion.a());
        constrainScope.h(companion.d("1:1"));
    }

    @Override
    public Object p(Object obj) {
        applyConstraints((e_2) obj);
        return z_2.a;
    }
}
