/*
 * Constraint lambda for the back element: f is linked to the parent's d anchor, while g and b are
 * linked to the captured title ref's e and a anchors. ToolbarKt caches one instance per titleRef
 * value.
 */
package app.ui2;

import kotlin.Unit;

import l2.a0_2;
import l2.e_2;
import l2.v_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

final class ToolbarNavConstraints extends Lambda implements Function1 {
    /**
     * Because this ref is captured, a new instance is needed whenever it changes, which is why
     * ToolbarKt keys its cache on it.
     */
    final l2.f_2 titleRef;

    ToolbarNavConstraints(l2.f_2 titleRef) {
        super(1);
        this.titleRef = titleRef;
    }

    public final void applyConstraints(e_2 constrainAs) {
        Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
        a0_2.a_2.a(constrainAs.f(), constrainAs.e().d(), 0.0f, 0.0f, 6, null);
        v_2.a_2.a(constrainAs.g(), this.titleRef.e(), 0.0f, 0.0f, 6, null);
        v_2.a_2.a(constrainAs.b(), this.titleRef.a(), 0.0f, 0.0f, 6, null);
    }

    @Override
    public Object invoke(Object p1) {
        applyConstraints((l2.e_2) p1);
        return Unit.INSTANCE;
    }
}
