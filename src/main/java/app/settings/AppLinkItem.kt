/*
 * One link row of the settings screen to another app's store page: its title, the name of its icon
 * drawable, the page address and whether the row is shown.
 */
package app.settings

data class AppLinkItem(
    val title: String,
    val iconName: String,
    val url: String,
    val visible: Boolean
)
