/*
 * Composable callable that renders the held fare card config through FareCardFromConfig.
 */
package talnolor

import androidx.compose.runtime.Composable

class ContentWrapper2(
    val content: FareCardConfig
) {

    @Composable
    operator fun invoke(scope: WrapperScope) {
        FareCardFromConfig(config = content)
    }
}
