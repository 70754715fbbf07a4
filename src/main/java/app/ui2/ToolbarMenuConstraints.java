/*
 * Constraint lambda for the menu row: end is linked to the parent's end, top and bottom follow the
 * captured title ref's top and bottom, and the width wraps its content. Unlike ToolbarNavConstraints,
 * it sets end rather than start.
 */
package app.ui2;

import kotlin.Unit;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.Dimension;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

final class ToolbarMenuConstraints extends Lambda implements Function1 {
    /**
     * Captured, so ToolbarKt rebuilds this lambda whenever titleRef changes.
     */
    final ConstrainedLayoutReference titleRef;

    ToolbarMenuConstraints(ConstrainedLayoutReference titleRef) {
        super(1);
        this.titleRef = titleRef;
    }

    public final void applyConstraints(ConstrainScope constrainAs) {
        Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
        constrainAs.getEnd().linkTo(constrainAs.getParent().getEnd(), 0.0f, 0.0f);
        constrainAs.getTop().linkTo(this.titleRef.getTop(), 0.0f, 0.0f);
        constrainAs.getBottom().linkTo(this.titleRef.getBottom(), 0.0f, 0.0f);
        constrainAs.setWidth(Dimension.Companion.getWrapContent());
    }

    @Override
    public Object invoke(Object p1) {
        applyConstraints((ConstrainScope) p1);
        return Unit.INSTANCE;
    }
}
