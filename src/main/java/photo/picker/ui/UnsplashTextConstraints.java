/*
 * Constraint lambda for UnsplashPhotoItem's description text. applyConstraints links getStart() to
 * the parent's start, getEnd() to its end and getBottom() to its bottom, all with 0.0F arguments,
 * then passes Dimension.Companion.getFillToConstraints() to setWidth(); unlike the thumbnail
 * classes, it never calls setHeight().
 */
package photo.picker.ui;

import kotlin.Unit;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.Dimension;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UnsplashTextConstraints extends Lambda implements Function1 {
    public static final UnsplashTextConstraints INSTANCE = new UnsplashTextConstraints();

    UnsplashTextConstraints() {
        super(1);
    }

    public final void applyConstraints(ConstrainScope constrainScope) {
        Intrinsics.checkNotNullParameter(constrainScope, "$this$constrainAs");
        constrainScope.getStart().linkTo(constrainScope.getParent().getStart(), 0.0F, 0.0F);
        constrainScope.getEnd().linkTo(constrainScope.getParent().getEnd(), 0.0F, 0.0F);
        constrainScope.getBottom().linkTo(constrainScope.getParent().getBottom(), 0.0F, 0.0F);
        constrainScope.setWidth(Dimension.Companion.getFillToConstraints());
    }

    @Override
    public Object invoke(Object obj) {
        applyConstraints((ConstrainScope) obj);
        return Unit.INSTANCE;
    }
}
