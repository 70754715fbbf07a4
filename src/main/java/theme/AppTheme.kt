/*
 * The app's Compose theme: Material colours on a black background, with the brand pink as the
 * primary colour.
 */
package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = darkColors(
            primary = Color(0xFFB71564),
            background = Color.Black,
            surface = Color(0xFF1B1B1B)
        ),
        content = content
    )
}
