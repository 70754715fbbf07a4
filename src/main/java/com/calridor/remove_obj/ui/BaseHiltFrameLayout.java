/*
 * Frame layout base that injects its dependencies once, at construction. The component manager is
 * created lazily, and `h()` returns what that manager's `h()` returns. `inject()` casts that
 * result to the injector and hands it the view.
 */
package com.calridor.remove_obj.ui;

import al.d_2;

import android.content.Context;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import removeobjdi.RemoveObjectViewInjector;

public abstract class BaseHiltFrameLayout extends FrameLayout implements al.b_2 {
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
    public final Object h() {
        return componentManager().h();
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
            // `d_2.a` is not of the expected type.
            RemoveObjectViewInjector editor = (RemoveObjectViewInjector) h();
            RemoveObjectView iView = (RemoveObjectView) d_2.a(this);
            editor.inject(iView);
        }
    }
}
