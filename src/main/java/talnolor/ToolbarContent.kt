/*
 * Composable WrapperScope content that renders a single ListItemWithConfig built from the stored
 * toolbar config.
 */
package talnolor

import androidx.compose.runtime.Composable

class ToolbarContent(
    private val config: ToolbarConfig,
) : @Composable WrapperScope.() -> Unit {
    @Composable
    override fun invoke(scope: WrapperScope) {
        ListItemWithConfig(
            listItemConfig = config,
        )
    }
}
