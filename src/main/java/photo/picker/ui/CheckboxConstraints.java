/*
 * Constraint lambda for PhotoItem's checkbox box. applyConstraints links g() to e().e() and c() to
 * e().b(), each with g_2.o(6), and, unlike ThumbnailConstraints, calls neither i() nor h().
 */
package photo.picker.ui;

import el.z_2;

import i2.g_2;

import l2.a0_2;
import l2.e_2;
import l2.v_2;

import rl.l_2;

import kotlin.jvm.internal.Intrinsics;
import sl.q_2;

final class CheckboxConstraints extends q_2 implements l_2 {
    public static final CheckboxConstraints INSTANCE = new CheckboxConstraints();

    CheckboxConstraints() {
        super(1);
    }

    public final void applyConstraints(e_2 constrainScope) {
        Intrinsics.checkNotNullParameter(constrainScope, "$this$constrainAs");
        v_2.a_2.a(constrainScope.g(), constrainScope.e().e(), g_2.o(6), 0.0F, 4, null);
        a0_2.a_2.a(constrainScope.c(), constrainScope.e().b(), g_2.o(6), 0.0F, 4, null);
    }

    @Override
    public Object p(Object obj) {
        applyConstraints((e_2) obj);
        return z_2.a;
    }
}
