/*
 * Constraint lambda for UnsplashPhotoItem's checkbox box, matching CheckboxConstraints: getTop() is
 * linked to the parent's top and getEnd() to the parent's end, each with JavaCompose.dp(6).
 * Because it is a separate class, editing it changes only the Unsplash item.
 */
package photo.picker.ui;

import kotlin.Unit;


import androidx.constraintlayout.compose.ConstrainScope;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UnsplashCheckboxConstraints extends Lambda implements Function1 {
    public static final UnsplashCheckboxConstraints INSTANCE = new UnsplashCheckboxConstraints();

    UnsplashCheckboxConstraints() {
        super(1);
    }

    public final void applyConstraints(ConstrainScope constrainScope) {
        Intrinsics.checkNotNullParameter(constrainScope, "$this$constrainAs");
        constrainScope.getTop().linkTo(constrainScope.getParent().getTop(), JavaCompose.dp(6), 0.0F);
        constrainScope.getEnd().linkTo(constrainScope.getParent().getEnd(), JavaCompose.dp(6), 0.0F);
    }

    @Override
    public Object invoke(Object obj) {
        applyConstraints((ConstrainScope) obj);
        return Unit.INSTANCE;
    }
}
