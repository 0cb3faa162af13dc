/*
 * Renders a button label as Text uppercased under root-locale rules, so the output does not depend
 * on the device locale.
 */
package talnolor

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import java.util.Locale

class UppercaseLabelContent(val text: String) {

    @Composable
    operator fun invoke(scope: ButtonScope) {
        Text(text.uppercase(Locale.ROOT))
    }
}
