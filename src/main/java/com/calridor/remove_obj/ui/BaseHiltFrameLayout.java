/*
 * Frame layout base that injects its dependencies once, at construction. The component manager is
 * created lazily, and `generatedComponent()` returns what that manager's `generatedComponent()` returns. `inject()` casts that
 * result to the injector and hands it the view.
 */
package com.calridor.remove_obj.ui;

import android.content.Context;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import removeobjdi.RemoveObjectViewInjector;

public abstract class BaseHiltFrameLayout extends FrameLayout implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;
    private boolean injected = false;

    BaseHiltFrameLayout(Context context) {
        super(context);
        // Injection is skipped when `isInEditMode()` is true, which is the case in layout design
        // tools.
        if (!isInEditMode()) {
            inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ViewComponentManager componentManager() {
        // The component manager is created on first use and reused afterwards.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }

        return componentManager;
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    protected void inject()  {
        // The flag makes repeated calls to `inject()` do nothing after the first.
        if (!injected) {
            injected = true;
            // Both casts throw `ClassCastException` if the component or the view returned by
            // `UnsafeCasts.unsafeCast` is not of the expected type.
            RemoveObjectViewInjector injector = (RemoveObjectViewInjector) generatedComponent();
            RemoveObjectView view = (RemoveObjectView) UnsafeCasts.unsafeCast(this);
            injector.inject(view);
        }
    }
}
