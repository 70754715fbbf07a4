/*
 * Starts a request for model on an ImageView with l5.c_2.u(view).t(model), adds a scale option
 * chosen from the ScaleType, a placeholder option and r5.j_2.b, then hands the view to B0.
 * loadImageWithDefaults only reshapes its arguments and calls loadImage.
 */
package app.ui2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoadKt {

    /**
     * A placeholder of 0 selects b6.c_2.m() instead of b6.c_2.n(placeholder), so 0 is never passed
     * on as a resource value.
     */
    public static final void loadImage(ImageView view, Object model, ImageView.ScaleType scaleType, int placeholder) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(scaleType, "scaleType");
        l5.i_2<Drawable> request = l5.c_2.u(view).t(model);
        i6.f_2 scaleOption;
        // Only CENTER_CROP and FIT_CENTER get their own option; every other ScaleType, for example
        // CENTER or FIT_XY, falls to r0().
        switch (scaleType) {
            case CENTER_CROP: scaleOption = i6.f_2.q0(); break;
            case FIT_CENTER: scaleOption = i6.f_2.u0(); break;
            default: scaleOption = i6.f_2.r0(); break;
        }
        ((l5.i_2) request.a(scaleOption)
                .J0(placeholder != 0 ? b6.c_2.n(placeholder) : b6.c_2.m())
                .j(r5.j_2.b))
                .B0(view);
    }

    /** Uses 0 for placeholder when bit 4 of mask is set. */
    public static void loadImageWithDefaults(ImageView view, Object model, ImageView.ScaleType scaleType,
            int placeholder, int mask, Object marker) {
        // Example: mask 6 gives 6 & 4 = 4, so loadImage gets 0 and takes the m() branch; mask 3
        // gives 0 and the given placeholder is kept.
        loadImage(view, model, scaleType, (mask & 4) != 0 ? 0 : placeholder);
    }
}
