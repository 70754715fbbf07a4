/*
 * Exposes the lazy BackgroundRemover factory from ModelLazyProvider for dependency wiring, passing
 * it through LazyBindings.checkNotNull before returning it.
 */
package app.model;

import android.content.Context;

import app.di.LazyBindings;
import app.di.ServiceModule;
import app.ml.BackgroundRemover;

import kotlin.jvm.functions.Function0;

public final class ModelModule implements ServiceModule {
    public static Function0<BackgroundRemover> provideModel(ModelLazyProvider provider, Context context) {
        return LazyBindings.checkNotNull(provider.createLazyModel(context));
    }
}
