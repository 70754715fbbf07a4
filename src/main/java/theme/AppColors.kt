/*
 * The app's Compose colours for the batch-edit panels: the panel and its cells, the preset tabs, and
 * the picker's texts, outlines and icon cells.
 */
package theme

import androidx.compose.ui.graphics.Color

object AppColors {
    val panelBackground = Color(0xFF1B1B1B)
    val itemBackground = Color(0xFF2C2C2E)
    val selectedBackground = Color(0xFFB71564)
    val unselectedBackground = Color(0xFF2C2C2E)
    val hintText = Color(0xFF8A8A8E)
    val primaryText = Color.White
    val outline = Color(0xFF8A8A8E)
    val iconBackground = Color(0xFF2C2C2E)
    val imageBorder = Color(0xFF3A3A3C)
}
