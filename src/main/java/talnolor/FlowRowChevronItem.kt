/*
 * Draws one flow-row entry: the primary time text, then a 20 dp chevron icon centred vertically,
 * then the secondary time text, with both texts copied to BODY2 style. The Int argument is a
 * change mask that decides whether the whole body can be skipped.
 */
package talnolor

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

/**
 * FlowRow item composable with chevron (=>) between primary and secondary text.
 */
class FlowRowChevronItem(
    val primaryTextStyle: TimeConfig,
    val secondaryTextStyle: TimeConfig
) : ComposeFunction3<FlowRowScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: FlowRowScope, composer: Composer, paramInt: Int) {
        var dirty = paramInt
        // When the bits with values 2 and 4 (mask 6) are both clear, the caller gave no change
        // info for scope, so the composer is asked and 4 (changed) or 2 (unchanged) is recorded.
        if (paramInt and 6 == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Skipping needs the bits with values 2 and 16 set and the bit with value 1 clear: an
        // unchanged scope alone gives dirty 2, and 2 and 0x13 is 2, not 18, so the body still
        // draws.
        if (dirty and 0x13 == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val config1 = primaryTextStyle.copy(
                style = TextStyle2.BODY2
            )
            showTimeTextWithConfig(config = config1, pinnedSegment = null, composer = composer, paramInt = 0, icon = 2)

            // Chevron icon
            val painter = PainterResources.rememberResourcePainter(
                R.drawable.nxt_chevron_right,
                composer
            )
            
            val modifier = scope.align(
                Modifier.size(20.dp), 
                Alignment.CenterVertically
            )

            composer.startReplaceGroup(1603375867)
            val palette = composer.consume(LocalColors).palette
            composer.endReplaceGroup()
            val color = palette.neutral.contentColor
            // The icon has no content description and is tinted with the neutral palette's content
            // colour.
            IconComponent.drawImage(painter, null, modifier, color, composer, 0b110000, paramInt = 0)

            // Secondary text
            val config2 = secondaryTextStyle.copy(
                style = TextStyle2.BODY2
            )
            showTimeTextWithConfig(config = config2, pinnedSegment = null, composer = composer, paramInt = 0, icon = 2)
        }
    }
}
