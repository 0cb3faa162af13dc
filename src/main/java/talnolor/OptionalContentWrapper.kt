/*
 * Chooses a row for the label: EmptyStateRow when there is no content, otherwise ContentWithAction
 * when enabled and TextWithActionRow when not.
 */
package talnolor

import androidx.compose.runtime.Composable

@Composable
fun OptionalContentWrapper(
    content: (@Composable () -> Unit)?,
    label: ComposableContent,
    enabled: Boolean
) {
    if (content == null) {
        EmptyStateRow(label)
    } else if (enabled) {
        ContentWithAction(label, content)
    } else {
        TextWithActionRow(label, content)
    }
}
