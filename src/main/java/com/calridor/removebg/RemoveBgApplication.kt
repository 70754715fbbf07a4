/*
 * The app's Application: it makes the view-model factory, and through it the shared objects, once
 * for the whole process.
 */
package com.calridor.removebg

import android.app.Application
import app.di.AppViewModelFactory
import dagger.hilt.internal.GeneratedComponentManager

class RemoveBgApplication : Application(), GeneratedComponentManager<Any> {
    val viewModelFactory by lazy { AppViewModelFactory(this) }

    /** The component Hilt views (BaseHiltFrameLayout) are injected by: the app's own wiring. */
    override fun generatedComponent(): Any = viewModelFactory
}
