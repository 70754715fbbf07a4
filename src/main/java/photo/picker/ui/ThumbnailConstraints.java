/*
 * Constraint lambda for PhotoItem's thumbnail. invoke casts its argument to ConstrainScope and calls
 * applyConstraints, which links getStart() to the parent's start and getEnd() to the parent's end
 * with 0.0F arguments, passes Dimension.Companion.getFillToConstraints() to setWidth() and passes
 * Dimension.Companion.ratio("1:1") to setHeight().
 */
package photo.picker.ui;

import kotlin.Unit;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.Dimension;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ThumbnailConstraints extends Lambda implements Function1 {
    public static final ThumbnailConstraints INSTANCE = new ThumbnailConstraints();

    ThumbnailConstraints() {
        super(1);
    }

    public final void applyConstraints(ConstrainScope constrainScope) {
        Intrinsics.checkNotNullParameter(constrainScope, "$this$constrainAs");
        constrainScope.getStart().linkTo(constrainScope.getParent().getStart(), 0.0F, 0.0F);
        constrainScope.getEnd().linkTo(constrainScope.getParent().getEnd(), 0.0F, 0.0F);
        Dimension.Companion companion = Dimension.Companion;
        constrainScope.setWidth(companion.getFillToConstraints());
        constrainScope.setHeight(companion.ratio("1:1"));
    }

    @Override
    public Object invoke(Object obj) {
        applyConstraints((ConstrainScope) obj);
        return Unit.INSTANCE;
    }
}
