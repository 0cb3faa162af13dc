/*
 * Describes one context menu entry: its label, an optional subline and icon, and the action run on
 * click.
 */
package talnolor

data class ContextMenuItemConfig(
    val label: String,
    val subline: String? = null,
    val icon: Icon3?,
    val clickAction: () -> Unit
)
