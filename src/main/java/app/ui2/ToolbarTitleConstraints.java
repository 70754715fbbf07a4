/*
 * Stateless constraint lambda for the title: start, end, bottom and top are linked to the parent's
 * start, end, bottom and top, and the width wraps its content. Since it captures nothing, one
 * shared instance serves every composition.
 */
package app.ui2;

import kotlin.Unit;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.Dimension;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

final class ToolbarTitleConstraints extends Lambda implements Function1 {
    public static final ToolbarTitleConstraints instance = new ToolbarTitleConstraints();

    ToolbarTitleConstraints() {
        super(1);
    }

    public final void applyConstraints(ConstrainScope constrainAs) {
        Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
        constrainAs.getStart().linkTo(constrainAs.getParent().getStart(), 0.0f, 0.0f);
        constrainAs.getEnd().linkTo(constrainAs.getParent().getEnd(), 0.0f, 0.0f);
        constrainAs.getBottom().linkTo(constrainAs.getParent().getBottom(), 0.0f, 0.0f);
        constrainAs.getTop().linkTo(constrainAs.getParent().getTop(), 0.0f, 0.0f);
        // ToolbarMenuConstraints passes the same wrap-content width for the menu row.
        constrainAs.setWidth(Dimension.Companion.getWrapContent());
    }

    @Override
    public Object invoke(Object p1) {
        applyConstraints((ConstrainScope) p1);
        return Unit.INSTANCE;
    }
}
