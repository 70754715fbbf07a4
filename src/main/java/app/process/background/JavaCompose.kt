/*
 * Java-callable forms of the Compose calls that this package's decompiled Compose Java makes but
 * whose compiled names Java can't write (functions taking Dp or FilterQuality, inline classes, so
 * Kotlin mangles their names). Each hands on to the real function; a Dp travels as the float the
 * compiled code holds.
 */
@file:JvmName("JavaCompose")

package app.process.background

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp

@JvmName("padding")
fun paddingOf(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier = modifier.padding(start, top, end, bottom)

@JvmName("Image")
@Composable
fun ImageOf(bitmap: ImageBitmap, contentDescription: String?, modifier: Modifier, contentScale: ContentScale) =
    Image(bitmap, contentDescription, modifier, contentScale = contentScale)
