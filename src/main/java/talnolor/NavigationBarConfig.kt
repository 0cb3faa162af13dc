package talnolor

import androidx.compose.runtime.Composable

/**
 * What a next generation screen adds to its navigation bar: content under the bar's title and
 * actions at its end; a screen gives its own through NavigationBarFragment.resolveConfig.
 */
data class NavigationBarConfig(
    val content: (@Composable () -> Unit)? = null,
    val actions: (@Composable () -> Unit)? = null
)
