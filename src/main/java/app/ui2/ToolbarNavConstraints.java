/*
 * Constraint lambda for the back element: start is linked to the parent's start, while top and bottom are
 * linked to the captured title ref's top and bottom. ToolbarKt caches one instance per titleRef
 * value.
 */
package app.ui2;

import kotlin.Unit;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

final class ToolbarNavConstraints extends Lambda implements Function1 {
    /**
     * Because this ref is captured, a new instance is needed whenever it changes, which is why
     * ToolbarKt keys its cache on it.
     */
    final ConstrainedLayoutReference titleRef;

    ToolbarNavConstraints(ConstrainedLayoutReference titleRef) {
        super(1);
        this.titleRef = titleRef;
    }

    public final void applyConstraints(ConstrainScope constrainAs) {
        Intrinsics.checkNotNullParameter(constrainAs, "$this$constrainAs");
        constrainAs.getStart().linkTo(constrainAs.getParent().getStart(), 0.0f, 0.0f);
        constrainAs.getTop().linkTo(this.titleRef.getTop(), 0.0f, 0.0f);
        constrainAs.getBottom().linkTo(this.titleRef.getBottom(), 0.0f, 0.0f);
    }

    @Override
    public Object invoke(Object p1) {
        applyConstraints((ConstrainScope) p1);
        return Unit.INSTANCE;
    }
}
