/*
 * Stateless constraint lambda for the title: f, c, b and g are linked to the parent's d, b, a and
 * e anchors from constrainAs.e(), and i(...) is given t_2.a_5.b(). Since it captures nothing, one
 * shared instance serves every composition.
 */
package app.ui2;

import kotlin.Unit;

import l2.a0_2;
import l2.e_2;
import l2.t_2;
import l2.v_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

final class ToolbarTitleConstraints extends Lambda implements Function1 {
    public static final ToolbarTitleConstraints instance = new ToolbarTitleConstraints();

    ToolbarTitleConstraints() {
        super(1);
    }

    public final void applyConstraints(e_2 constrainAs) {
        Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
        a0_2.a_2.a(constrainAs.f(), constrainAs.e().d(), 0.0f, 0.0f, 6, null);
        a0_2.a_2.a(constrainAs.c(), constrainAs.e().b(), 0.0f, 0.0f, 6, null);
        v_2.a_2.a(constrainAs.b(), constrainAs.e().a(), 0.0f, 0.0f, 6, null);
        v_2.a_2.a(constrainAs.g(), constrainAs.e().e(), 0.0f, 0.0f, 6, null);
        // ToolbarMenuConstraints passes the same t_2.a_5.b() value to i(...) for the menu row.
        constrainAs.i(t_2.a_5.b());
    }

    @Override
    public Object invoke(Object p1) {
        applyConstraints((l2.e_2) p1);
        return Unit.INSTANCE;
    }
}
