/*
 * Starts a request for model on an ImageView with Glide.with(view).load(model), adds a scale option
 * chosen from the ScaleType, a transition option and a disk-cache strategy, then hands the view to into.
 * loadImageWithDefaults only reshapes its arguments and calls loadImage.
 */
package app.ui2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import kotlin.jvm.internal.Intrinsics;

public final class ImageLoadKt {

    /**
     * A placeholder of 0 selects withCrossFade() instead of withCrossFade(placeholder), so 0 is never
     * passed on as a resource value.
     */
    public static final void loadImage(ImageView view, Object model, ImageView.ScaleType scaleType, int placeholder) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(scaleType, "scaleType");
        RequestBuilder<Drawable> request = Glide.with(view).load(model);
        RequestOptions scaleOption;
        // Only CENTER_CROP and FIT_CENTER get their own option; every other ScaleType, for example
        // CENTER or FIT_XY, falls to centerInsideTransform().
        switch (scaleType) {
            case CENTER_CROP: scaleOption = RequestOptions.centerCropTransform(); break;
            case FIT_CENTER: scaleOption = RequestOptions.fitCenterTransform(); break;
            default: scaleOption = RequestOptions.centerInsideTransform(); break;
        }
        request.apply(scaleOption)
                .transition(placeholder != 0 ? DrawableTransitionOptions.withCrossFade(placeholder) : DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(view);
    }

    /** Uses 0 for placeholder when bit 4 of mask is set. */
    public static void loadImageWithDefaults(ImageView view, Object model, ImageView.ScaleType scaleType,
            int placeholder, int mask, Object marker) {
        // Example: mask 6 gives 6 & 4 = 4, so loadImage gets 0 and takes the withCrossFade() branch; mask 3
        // gives 0 and the given placeholder is kept.
        loadImage(view, model, scaleType, (mask & 4) != 0 ? 0 : placeholder);
    }
}
