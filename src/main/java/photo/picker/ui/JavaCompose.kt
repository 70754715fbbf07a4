/*
 * Java-callable forms of the Compose calls that this package's decompiled Compose Java makes but
 * whose compiled names Java can't write: functions taking Color, Dp, TextUnit, TextAlign or
 * TextOverflow (inline classes, so Kotlin mangles their names), the Color and text constants, and
 * the Updater and SkippableUpdater that emit a layout node. Each hands on to the real function; the
 * inline-class values travel as the compiled code holds them (Color and TextUnit as long, Dp as
 * float, TextAlign and TextOverflow as int).
 */
@file:JvmName("JavaCompose")

package photo.picker.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@JvmName("dp")
fun dpOf(value: Int): Dp = value.dp

@JvmName("white")
fun whiteColor(): Color = Color.White

@JvmName("transparent")
fun transparentColor(): Color = Color.Transparent

@JvmName("textAlignStart")
fun startAlign(): TextAlign = TextAlign.Start

@JvmName("ellipsis")
fun ellipsisOverflow(): TextOverflow = TextOverflow.Ellipsis

@JvmName("clickable")
fun clickableOf(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

@JvmName("background")
fun backgroundOf(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

@JvmName("border")
fun borderOf(modifier: Modifier, width: Dp, color: Color, shape: Shape): Modifier = modifier.border(width, color, shape)

@JvmName("padding")
fun paddingOf(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

@JvmName("padding")
fun paddingOf(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier = modifier.padding(horizontal, vertical)

@JvmName("size")
fun sizeOf(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

/** Updater's constructor: the updater is the composer itself. */
fun updater(composer: Composer): Composer = composer

/** Updater.set on the node type the caller names (ComposeUiNode, which Kotlin code can't name). */
fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)

/** The boxed SkippableUpdater that a materializer takes. */
fun skippableUpdater(composer: Composer): Any = SkippableUpdater<Any>(composer)

@JvmName("Icon")
@Composable
fun IconOf(imageVector: ImageVector, contentDescription: String?, modifier: Modifier, tint: Color) =
    Icon(imageVector, contentDescription, modifier, tint)

@JvmName("Text")
@Composable
fun TextOf(text: String, modifier: Modifier, color: Color, fontSize: TextUnit, fontWeight: FontWeight?,
           textAlign: TextAlign, overflow: TextOverflow, maxLines: Int) =
    Text(text, modifier, color, fontSize, fontWeight = fontWeight, textAlign = textAlign, overflow = overflow, maxLines = maxLines)
