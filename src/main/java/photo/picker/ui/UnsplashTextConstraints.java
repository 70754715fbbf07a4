/*
 * Constraint lambda for UnsplashPhotoItem's description text. applyConstraints links f() to
 * e().d(), c() to e().b() and b() to e().a(), all with 0.0F arguments, then passes t_2.a_5.a() to
 * i(); unlike the thumbnail classes, it never calls h().
 */
package photo.picker.ui;

import el.z_2;

import l2.a0_2;
import l2.e_2;
import l2.t_2;
import l2.v_2;

import rl.l_2;

import kotlin.jvm.internal.Intrinsics;
import sl.q_2;

final class UnsplashTextConstraints extends q_2 implements l_2 {
    public static final UnsplashTextConstraints INSTANCE = new UnsplashTextConstraints();

    UnsplashTextConstraints() {
        super(1);
    }

    public final void applyConstraints(e_2 constrainScope) {
        Intrinsics.checkNotNullParameter(constrainScope, "$this$constrainAs");
        a0_2.a_2.a(constrainScope.f(), constrainScope.e().d(), 0.0F, 0.0F, 6, null);
        a0_2.a_2.a(constrainScope.c(), constrainScope.e().b(), 0.0F, 0.0F, 6, null);
        v_2.a_2.a(constrainScope.b(), constrainScope.e().a(), 0.0F, 0.0F, 6, null);
        constrainScope.i(t_2.a_5.a());
    }

    @Override
    public Object p(Object obj) {
        applyConstraints((e_2) obj);
        return z_2.a;
    }
}
