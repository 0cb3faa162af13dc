/*
 * Lays out a connection header: a headline with an optional subline, then a row with departure and
 * arrival times beside the duration, and a list of header infos below when there are any. The
 * three time configs feed both the visible texts and one formatted accessibility string set on
 * that row.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import de.talnolor.android.nxtcomponents.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ConnectionTimeHeader(
    modifier: Modifier = Modifier,
    headline: String,
    subline: String? = null,
    startTimeConfig: TimeConfig,
    destinationTimeConfig: TimeConfig,
    durationTimeConfig: TimeConfig,
    gisResults: List<HeaderInfo>
) {

    Column(modifier = modifier) {
        TimeText(
            headline = headline,
            subline = subline,
        )
        Spacer(Modifier.height(ConnectionsTheme.dimensions.spacing.textGap))
        // Fills the string resource with the departure, arrival and duration accessibility texts
        // as its three arguments.
        val accessibilityText = getFormattedString(
            R.string.nxt_a11y_connection_header_departure_arrival_duration,
            startTimeConfig.accessibilityText,
            destinationTimeConfig.accessibilityText,
            durationTimeConfig.accessibilityText
        )
        BoxWithConstraints {
            // The duration gets half the available width, e.g. 180dp when maxWidth is 360dp, and
            // the flow row gets the rest.
            val halfWidth = maxWidth / 2
            // The whole row is read out as one combined description
            Row(
                modifier = Modifier.clearAndSetSemantics { contentDescription = accessibilityText },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a filled weight the flow row takes all the width beside the duration, and
                // the destination time wraps below the start time when both do not fit on one
                // line.
                FlowRow(
                    modifier = Modifier.weight(1f, true),
                    verticalArrangement = Arrangement.Center,
                ) {
                    TimeConfigText(startTimeConfig, Modifier)
                    TimeConfigText(destinationTimeConfig, Modifier)
                }
                // Uses a BODY2-styled copy of the duration config, so the caller's config stays as
                // it is.
                TimeConfigText(
                    durationTimeConfig.copy(style = TimeTextStyle.BODY2),
                    Modifier.width(halfWidth)
                )
            }
        }

        // When there are no results, both the list and its section gap are left out, so no empty
        // space follows the row.
        if (gisResults.isNotEmpty()) {
            Spacer(Modifier.height(ConnectionsTheme.dimensions.spacing.sectionGap))
            GisResultList(Modifier.fillMaxWidth(), gisResults, true)
        }

    }
}
