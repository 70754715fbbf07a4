/*
 * Three composables that each draw a cropped background drawable with a bitmap centred on top, and
 * recycle their bitmap when they leave composition. Image cross-fades between bitmaps that it is
 * given. ProjectImage records its Box size at layout and then asks the project to render a bitmap
 * of exactly that size in a coroutine. RemoveObjectImage takes the project's ready-made
 * removeObjectBitmap once a size is known.
 */
package app.ui2

import android.graphics.Bitmap
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import logging.DebugLog
import app.project.Project

@Composable
fun Image(
    modifier: Modifier,
    bitmap: Bitmap,
    refresh: Boolean // re-assigns the bitmap on every recomposition
) {
    // Remember keeps this state across recompositions, so a new bitmap argument shows only after
    // the LaunchedEffect or the refresh branch writes it.
    val imageBitmap = remember {
        mutableStateOf(bitmap)
    }

    // Recycle bitmap when quitting the composable
    DisposableEffect(Unit) {
        onDispose {
            // The Unit key means this effect never restarts, so it recycles the bitmap captured in
            // the first composition.
            bitmap.recycle()
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // background drawable
        Image(
            painter = painterResource(id = DrawableIds.imageHolderId),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Runs on first composition and again whenever a new bitmap is passed, and writes that
        // bitmap into the state.
        LaunchedEffect(bitmap) {
            imageBitmap.apply { value = bitmap }
        }

        // When the state switches to another Bitmap instance, the old and new images are blended
        // over 250 ms.
        Crossfade(
            targetState = imageBitmap.value,
            animationSpec = tween(durationMillis = 250)
        ) {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = ""
            )
        }

        // With refresh true, every recomposition copies the current argument into the state, so a
        // new bitmap reaches the Crossfade without waiting for an effect.
        if (refresh) {
            imageBitmap.value = bitmap
        }

    }
}

@Composable
fun ProjectImage(
    modifier: Modifier,
    project: Project
) {
    // Stays zero until the Box has been laid out, and zero means there is nothing to render yet.
    var imageSize by remember {
        mutableStateOf(IntSize.Zero)
    }
    val context = LocalContext.current
    var image by remember {
        mutableStateOf<Bitmap?>(null)
    }
    // Any key change cancels the running block and starts a new one; for example, a layout from
    // 0x0 to 1080x720 triggers createImage(1080, 720, context).
    LaunchedEffect(
        imageSize.width,
        imageSize.height,
        project.id,
        project.backgroundPreset,
        project.revision
    ) {
        // Before the first layout no size is known, so no bitmap is requested and any earlier one
        // is dropped from display.
        if (imageSize == IntSize.Zero) {
            image = null
        } else {
            image =
                project.createImage(
                    imageSize.width,
                    imageSize.height,
                    context
                )
        }
    }

    // Recycle bitmap when quitting the composable
    DisposableEffect(Unit) {
        // The delegated state is read when the composable is disposed, so the most recently
        // assigned bitmap is the one recycled.
        onDispose {
            image?.also {
                DebugLog.debug("Recycle bitmap $it - Size: ${it.width} x ${it.height}")
                it.recycle()
            }
        }
    }

    // Each layout pass stores the measured size, which feeds the effect keys above.
    Box(
        modifier = modifier
            .onGloballyPositioned { coordinates ->
                imageSize = coordinates.size
            },
        contentAlignment = Alignment.Center,
    ) {
        // background drawable
        Image(
            painter = painterResource(id = DrawableIds.imageHolderId),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        image?.also {
            DebugLog.debug("Need to recycle bitmap $it - Size: ${it.width} x ${it.height}")
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = ""
            )
        }
    }
}

@Composable
fun RemoveObjectImage(
    modifier: Modifier,
    project: Project
) {
    var imageSize by remember {
        mutableStateOf(IntSize.Zero)
    }
    // Recomputed only when width, height or project id change; the bitmap comes from the project
    // rather than being created here.
    val image = remember(
        imageSize.width,
        imageSize.height,
        project.id
    ) {
        // Same zero-size rule as ProjectImage: no bitmap until the first layout has happened.
        if (imageSize == IntSize.Zero) {
            null
        } else {
            project.removeObjectBitmap
        }
    }

    // Recycle bitmap when quitting the composable
    DisposableEffect(Unit) {
        onDispose {
            image?.also {
                DebugLog.debug("Recycle bitmap $it - Size: ${it.width} x ${it.height}")
                it.recycle()
            }
        }
    }

    Box(
        modifier = modifier
            .onGloballyPositioned { coordinates ->
                imageSize = coordinates.size
            },
        contentAlignment = Alignment.Center,
    ) {
        // background drawable
        Image(
            painter = painterResource(id = DrawableIds.imageHolderId),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        image?.also {
            DebugLog.debug("Need to recycle bitmap $it - Size: ${it.width} x ${it.height}")
            // FillHeight scales the bitmap to the box height and keeps its aspect ratio, so its
            // width may overflow or fall short of the box.
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = "",
                contentScale = ContentScale.FillHeight
            )
        }
    }
}
