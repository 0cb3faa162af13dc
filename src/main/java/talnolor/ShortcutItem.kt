/*
 * Immutable shortcut entry: text or text resource, optional painter or icon resource, a variant
 * and a click action.
 */
package talnolor

import androidx.compose.ui.graphics.painter.Painter

data class ShortcutItem(
    val text: String?,
    val txtRes: Int? = null,
    val iconPainter: Painter? = null,
    val iconRes: Int? = null,
    val variant: ShortcutVariant = ShortcutVariant.Default,
    val onClick: () -> Unit,
)
