/*
 * Bundles every argument a ConnectionCard needs into one object, so a card can be described in one
 * place and drawn later by calling the object like a composable function. invoke passes each
 * stored value through unchanged under the same parameter name.
 */
package talnolor

import androidx.compose.runtime.Composable

class ConnectionCardContent(
    val title: String,
    val headerContent: @Composable () -> Unit,
    val aid: CardAid,
    val bodyContent: @Composable () -> Unit,
    val footerContent: @Composable () -> Unit,
    val actionContent: @Composable () -> Unit,
    val badgeContent: @Composable () -> Unit,
    val trailingContent: @Composable () -> Unit,
    val leadingContent: @Composable () -> Unit,
    val overlayContent: @Composable () -> Unit,
    val isExpanded: Boolean,
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val style: CardStyle,
    val colors: CardColors,
    val shape: CardShape,
    val extraContent: @Composable () -> Unit,
) {
    /**
     * Being an operator, it lets callers write cardContent() inside a composition; it adds no
     * state or logic of its own.
     */
    @Composable
    operator fun invoke() {
        ConnectionCard(
            title = title,
            headerContent = headerContent,
            aid = aid,
            bodyContent = bodyContent,
            footerContent = footerContent,
            actionContent = actionContent,
            badgeContent = badgeContent,
            trailingContent = trailingContent,
            leadingContent = leadingContent,
            overlayContent = overlayContent,
            isExpanded = isExpanded,
            isSelected = isSelected,
            isEnabled = isEnabled,
            style = style,
            colors = colors,
            shape = shape,
            extraContent = extraContent,
        )
    }
}
