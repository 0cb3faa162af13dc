/*
 * Immutable bottom-menu item: icon resource, label, click action and tag.
 */
package talnolor

data class NxtBottomMenuEntry(
    val iconRes: Int,
    val label: String,
    val onClick: NxtBottomMenuAction,
    val nxtTag: String
)
