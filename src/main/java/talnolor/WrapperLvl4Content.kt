/*
 * Wraps a composable scope lambda so it can be invoked as an operator.
 */
package talnolor

import androidx.compose.runtime.Composable

class WrapperLvl4Content(private val content: @Composable WrapperLvl4Scope.() -> Unit) {
    @Composable
    operator fun WrapperLvl4Scope.invoke() {
        content()
    }
}
