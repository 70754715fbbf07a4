/*
 * Wraps BackgroundRemover construction in a Function0, so the model is built only when invoke is
 * called, using interpreter options fixed at four threads.
 */
package app.model;

import android.content.Context;

import app.ml.BackgroundRemover;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.tensorflow.lite.support.model.Model;

public final class ModelLazyProvider {
    /**
     * Every call returns a new wrapper, and invoke builds a fresh remover each time because
     * nothing here caches the result.
     */
    public final Function0<BackgroundRemover> createLazyModel(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new LazyModel(context);
    }

    // Creates the remover only when it is first requested
    private static final class LazyModel extends Lambda<BackgroundRemover> implements Function0<BackgroundRemover> {
        private final Context context;

        LazyModel(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public final BackgroundRemover invoke() {
            try {
                Model.Options baseOptions = new Model.Options.Builder().setNumThreads(4).build();
                BackgroundRemover remover = BackgroundRemover.newInstance(context, baseOptions);
                Intrinsics.checkNotNullExpressionValue(remover, "newInstance(...)");
                return remover;
            } catch (Throwable thrown) {
                // Any failure from newInstance, checked or unchecked, reaches the invoke caller as
                // the same throwable, not wrapped in another exception.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions without declaring them
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // T is inferred as RuntimeException at the call site, so the compiler accepts the cast
            // while the original throwable is what is actually thrown. The return type exists only
            // so the caller can write throw.
            throw (T) thrown;
        }
    }
}
