/*
 * Composable WrapperScope content: a clickable LinkComponent placed by the scope's modifier, with
 * its icon painted from iconRes and the given content description for accessibility.
 */
package talnolor

import androidx.compose.runtime.Composable

class WrapperContent(
    private val contentDescription: String,
    private val iconRes: Int,
    private val onClick: () -> Unit
) : @Composable WrapperScope.() -> Unit {

    @Composable
    override fun invoke(scope: WrapperScope) {
        val painter = rememberResourcePainter(iconRes)

        LinkComponent(
            modifier = scope.modifier,
            contentDescription = contentDescription,
            icon = painter,
            onClick = { onClick() }
        )
    }
}
