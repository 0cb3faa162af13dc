/*
 * Holds a shared composable lambda that emits no UI.
 */
package talnolor

import androidx.compose.runtime.Composable

/**
 * Empty composable content.
 */
object PlaceholderContent {
    val placeholder: @Composable () -> Unit = { }
}
