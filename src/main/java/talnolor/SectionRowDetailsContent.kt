/*
 * A composable lambda that wraps a remembered SectionRowDetailsBody in
 * LayoutWrappers.wrapWithFraction at a fraction of 1. The body is built from every captured field.
 * The changed bits for the SectionRowDetailsScope decide whether a skipping composer may skip the
 * whole group.
 */
package talnolor

import androidx.compose.runtime.Composer
import de.talnolor.utils.Text
import de.talnolor.utils.UiText

class SectionRowDetailsContent(
    @JvmField val sectionInfo: SectionText,
    @JvmField val legs: List<TripSegment.MeansOfTransport.Alternative>,
    @JvmField val label: String,
    @JvmField val startStop: RealtimeInfo,
    @JvmField val subtitle: String?,
    @JvmField val endStop: RealtimeInfo,
    @JvmField val colorSet: Signet,
    @JvmField val title: UiText,
    @JvmField val text: Text,
    @JvmField val stops: StopList,
    @JvmField val isHighlighted: Boolean,
    @JvmField val isExpanded: Boolean,
) : (SectionRowDetailsScope, Composer, Int) -> Unit {
    override fun invoke(scope: SectionRowDetailsScope, composer: Composer, changed: Int) {
        var dirty = changed
        // If the caller left the scope's bits unset, composer.changed fills them: 4 marks a
        // changed scope and 2 an unchanged one.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // The 0x13 mask keeps the scope bits and the lowest bit; only a result of 18 lets a
        // skipping composer skip.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val fraction: Float? = 1.0f
            // Only the scope's bits (dirty and 0xe) are forwarded, combined with the fixed 0xd80
            // flags.
            LayoutWrappers.wrapWithFraction(
                scope,
                null,
                fraction,
                ComposeLambdas.rememberLambda(
                    -1574681590,
                    SectionRowDetailsBody(
                        sectionInfo, legs, label, startStop, subtitle, endStop, colorSet, title, text, stops,
                        isHighlighted, isExpanded,
                    ),
                    composer,
                ),
                composer,
                dirty and 0xe or 0xd80,
            )
        }
    }
}
