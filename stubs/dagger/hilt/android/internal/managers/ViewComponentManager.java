/*
 * Stand-in for dagger.hilt.android.internal.managers.ViewComponentManager (Hilt's Android runtime,
 * which can't be had here): a Hilt view's component is the one its application hands out, as a
 * GeneratedComponentManager (the app's own wiring stands for Hilt's generated components).
 */
package dagger.hilt.android.internal.managers;

import android.view.View;

import dagger.hilt.internal.GeneratedComponentManager;

public final class ViewComponentManager implements GeneratedComponentManager<Object> {
    private final View view;

    public ViewComponentManager(View view, boolean hasFragmentBindings) {
        this.view = view;
    }

    @Override
    public Object generatedComponent() {
        Object application = view.getContext().getApplicationContext();
        if (application instanceof GeneratedComponentManager) {
            return ((GeneratedComponentManager<?>) application).generatedComponent();
        }
        throw new IllegalStateException("Hilt view " + view.getClass().getName()
                + " needs an application that hands out a component");
    }
}
