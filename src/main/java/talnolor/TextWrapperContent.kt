/*
 * Draws the given text as a TitledCard and does not use the wrapper scope.
 */
package talnolor

import androidx.compose.runtime.Composable

class TextWrapperContent(private val text: String) {
    @Composable
    operator fun invoke(scope: WrapperScope) {
        TitledCard(text = text)
    }
}
