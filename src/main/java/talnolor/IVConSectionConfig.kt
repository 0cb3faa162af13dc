/*
 * Settings for drawing one section: walk icon, line colour, variant and duration text.
 */
package talnolor

import androidx.compose.ui.graphics.Color
import de.talnolor.utils.Text

data class IVConSectionConfig(
    val iconStartWalk: SectionIcon?,
    val lineColor: Color,
    val lineVariant: LineVariant,
    val durationAndDistance: Text?,
)
