/*
 * Runs content with tintColor as its content color and defaultValues merged into the inherited
 * defaults.
 */
package talnolor

import androidx.compose.runtime.Composable

@Composable
fun TintedContent(tintColor: Long, defaultValues: DefaultValues, content: @Composable () -> Unit) {
    ThemeProvider(
        LocalContentColor provides ColorValues(tintColor),
        LocalDefaultValues provides LocalDefaultValues.current.merge(defaultValues),
        content = content
    )
}
