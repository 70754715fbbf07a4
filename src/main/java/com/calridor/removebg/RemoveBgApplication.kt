/*
 * The app's Application: it makes the view-model factory, and through it the shared objects, once
 * for the whole process.
 */
package com.calridor.removebg

import android.app.Application
import app.di.AppViewModelFactory

class RemoveBgApplication : Application() {
    val viewModelFactory by lazy { AppViewModelFactory(this) }
}
