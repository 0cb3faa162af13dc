/*
 * Shows two times in one flowing row, both switched to the BODY2 text style, with a right-pointing
 * chevron icon between them.
 */
package talnolor

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

@Composable
private fun ChevronRow(
    top: TimeConfig,
    bottom: TimeConfig
) {
    FlowRow {
        // copy keeps every other setting of top and only replaces its style; bottom is handled the
        // same way.
        RealtimeTextWithStyle(
            timeStyle = top.copy(style = TextStyle2.BODY2)
        )
        // The chevron is decorative, hence the null content description; it is 20 dp and centered
        // vertically against the text.
        Icon(
            painter = painterResource(R.drawable.nxt_chevron_right),
            modifier = Modifier
                .size(20.dp)
                .align(alignment = Alignment.CenterVertically),
            contentDescription = null,
            tint = JourneyDetailTheme.colors.palette.foreground.icon
        )
        RealtimeTextWithStyle(
            timeStyle = bottom.copy(style = TextStyle2.BODY2)
        )
    }
}
