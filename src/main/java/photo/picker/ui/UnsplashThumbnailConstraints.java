/*
 * Constraint lambda for UnsplashPhotoItem's thumbnail. It repeats ThumbnailConstraints exactly:
 * f() to e().d() and c() to e().b() with 0.0F arguments, then i(t_2.a_5.a()) and
 * h(t_2.a_5.d("1:1")). Editing one class leaves the other unchanged.
 */
package photo.picker.ui;

import el.z_2;

import l2.a0_2;
import l2.e_2;
import l2.t_2;

import rl.l_2;

import kotlin.jvm.internal.Intrinsics;
import sl.q_2;

final class UnsplashThumbnailConstraints extends q_2 implements l_2 {
    public static final UnsplashThumbnailConstraints INSTANCE = new UnsplashThumbnailConstraints();

    UnsplashThumbnailConstraints() {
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
