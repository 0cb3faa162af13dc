/*
 * Wraps one SwitchContent call as a two-argument composable lambda, holding its arguments so the
 * composer can run the same content again.
 */
package talnolor

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class TextComposableLambda(
    val text: AnnotatedString,
    val onClick: Function0<Unit>,
    val modifier: Modifier,
    val enabled: Boolean,
    val textStyle: TextStyle,
    val textParams: ExternalTransitProvider,
    val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The held changed flags get their lowest bit set before they go through
        // updateChangedFlags.
        SwitchContent(
            text = text,
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            textStyle = textStyle,
            textParams = textParams,
            composer,
            ChangedFlags.updateChangedFlags(
                flags = changed or 1
            )
        )
    }
}
