/*
 * Stand-in for the Android-only composition locals of Jetpack Compose UI
 * (AndroidCompositionLocals.android.kt): LocalContext and LocalConfiguration. ComposeView provides
 * both from its own Context; the desktop Compose jars have neither.
 */
package androidx.compose.ui.platform

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }

val LocalConfiguration = compositionLocalOf<Configuration> { error("CompositionLocal LocalConfiguration not present") }
