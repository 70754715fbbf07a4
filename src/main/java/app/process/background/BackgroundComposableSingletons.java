/*
 * Shares three composable lambdas for the background screen: a bitmap preview and two list-section
 * headers. Each field wraps the stateless singleton from the sibling class in a composable lambda
 * instance under a fixed integer key, and the getters just return those static fields.
 */
package app.process.background;

import android.graphics.Bitmap;

import el.Unit;

import l0.Composer;

import rl.Function3;

import s0.ComposableLambdaKt;

import x.LazyItemScope;

public final class BackgroundComposableSingletons {
    public static final BackgroundComposableSingletons INSTANCE = new BackgroundComposableSingletons();

    /**
     * Each key matches the key that the wrapped lambda passes to traceEventStart, for example
     * 226792974 for the preview. The fields are static and not final, so reassigning one changes
     * what every getter returns.
     */
    public static Function3<Bitmap, Composer, Integer, Unit> bitmapPreview = (Function3) ComposableLambdaKt.composableLambdaInstance(226792974, false, BitmapPreview.INSTANCE);
    public static Function3<LazyItemScope, Composer, Integer, Unit> solidColorItem = (Function3) ComposableLambdaKt.composableLambdaInstance(-118992655, false, SolidColorItem.INSTANCE);
    public static Function3<LazyItemScope, Composer, Integer, Unit> gradientItem = (Function3) ComposableLambdaKt.composableLambdaInstance(1072889193, false, GradientItem.INSTANCE);

    public final Function3<Bitmap, Composer, Integer, Unit> getBitmapPreview() { return bitmapPreview; }
    public final Function3<LazyItemScope, Composer, Integer, Unit> getSolidColorItem() { return solidColorItem; }
    public final Function3<LazyItemScope, Composer, Integer, Unit> getGradientItem() { return gradientItem; }
}
