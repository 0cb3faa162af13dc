/*
 * Compose UI for a trip's two endpoints. TripEndpoints stacks, in a full-width column with 8dp
 * spacing: the start row, an optional via stop, a secondary "to" label, the destination row and
 * another optional via stop. EndpointRow pairs a name and chevron icon with a time in BODY2 style.
 * ViaStopBadge draws a via stop as the last child item, or draws nothing when it is null.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

@Composable
fun TripEndpoints(
    modifier: Modifier = Modifier,
    start: String,
    startTimeConfig: TimeConfig,
    destination: String,
    destinationTimeConfig: TimeConfig,
    startViaStop: ViaStop? = null,
    destinationViaStop: ViaStop? = null
) {
    // semantically merge the strings in departure and arrival rows
    val semantics = stringResource(
        R.string.nxt_a11y_connection_card_detail_departure_and_arrival,
        start,
        startTimeConfig.timeText,
        destination,
        destinationTimeConfig.timeText
    )
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (startViaStop == null && destinationViaStop == null) {
                    // With no via stops, the children's semantics are replaced by the one combined
                    // departure and arrival string, so a screen reader reads a single sentence. If
                    // either via stop exists, the plain Modifier keeps the children separate, so
                    // the via items and their onClick stay reachable.
                    Modifier.clearAndSetSemantics { contentDescription = semantics }
                } else {
                    Modifier
                }
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically)
    ) {
        EndpointRow(start, startTimeConfig)
        // Passing null here adds no item and no spacing slot, because ViaStopBadge emits nothing.
        ViaStopBadge(startViaStop)
        AppText(
            text = stringResource(R.string.nxt_connection_details_your_trip_text_to),
            style = NxtTheme.typography.text.body.small.style,
            color = NxtTheme.colors.text.secondary
        )
        EndpointRow(destination, destinationTimeConfig)
        ViaStopBadge(destinationViaStop)
    }
}

@Composable
fun ViaStopBadge(viaStop: ViaStop?) {
    if (viaStop != null) {
        ChildListItem(
            title = viaStop.title,
            subtitle = viaStop.subtitle,
            icon = viaStop.icon,
            position = ChildPosition.LAST_CHILD,
            onClick = viaStop.onClick
        )
    }
}

@Composable
fun EndpointRow(name: String, timeConfig: TimeConfig) {
    Row(
        Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {}
    ) {
        IconTextRow(
            modifier = Modifier.weight(1f),
            text = name,
            icon = painterResource(id = R.drawable.nxt_chevron_right)
        )
        // copy keeps the caller's other time settings and overrides only the style.
        showTimeTextWithConfig(timeConfig = timeConfig.copy(style = TextStyle2.BODY2))
    }
}
