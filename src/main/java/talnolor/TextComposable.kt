/*
 * Inside a WrapperScope, shows the text in the theme's regular medium body style and error color,
 * with small top padding.
 */
package talnolor

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable

class TextComposable(private val text: String) {
    @Composable
    fun WrapperScope.Content() {
        Text(
            text = text,
            style = AppTheme.typography.type.body.medium.regular,
            modifier = modifier.padding(top = AppTheme.spacing.content.small),
            color = AppTheme.colors.neutral.error,
        )
    }
}
