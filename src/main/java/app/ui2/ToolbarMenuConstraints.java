/*
 * Constraint lambda for the menu row: c is linked to the parent's b anchor, g and b follow the
 * captured title ref's e and a anchors, and i(...) gets t_2.a_5.b(). Unlike ToolbarNavConstraints,
 * it sets c rather than f.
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

final class ToolbarMenuConstraints extends Lambda implements Function1 {
    /**
     * Captured, so ToolbarKt rebuilds this lambda whenever titleRef changes.
     */
    final l2.f_2 titleRef;

    ToolbarMenuConstraints(l2.f_2 titleRef) {
        super(1);
        this.titleRef = titleRef;
    }

    public final void applyConstraints(e_2 constrainAs) {
        Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
        a0_2.a_2.a(constrainAs.c(), constrainAs.e().b(), 0.0f, 0.0f, 6, null);
        v_2.a_2.a(constrainAs.g(), this.titleRef.e(), 0.0f, 0.0f, 6, null);
        v_2.a_2.a(constrainAs.b(), this.titleRef.a(), 0.0f, 0.0f, 6, null);
        constrainAs.i(t_2.a_5.b());
    }

    @Override
    public Object invoke(Object p1) {
        applyConstraints((l2.e_2) p1);
        return Unit.INSTANCE;
    }
}
