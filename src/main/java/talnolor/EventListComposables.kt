/*
 * Renders events as a lazily laid out list. Each event is wrapped in an EventModel, and each row
 * is drawn with EventItem followed by a divider.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.zIndex
import de.talnolor.style.LocalColors
import de.talnolor.utils.EventResourceProvider

@Composable
fun EventList(
    events: List<EventItem2>,
    eventResourceProvider: EventResourceProvider,
    onEventClick: ((EventItem2) -> Unit)?,
) {
    // Runs on every composition of EventList, so the models are rebuilt from events each time.
    val models = events.map {
        EventModel(it)
    }
    LazyColumn(
        modifier = Modifier
            .zIndex(1f)
            .background(LocalColors.current.background, RectangleShape)
    ) {
        // Each row passes its original event to the click callback. When onEventClick is null, the
        // clickable is disabled and rows ignore taps.
        items(models) { model ->
            EventItem(
                Modifier
                    .fillMaxWidth()
                    .clickable(enabled = onEventClick != null) {
                        onEventClick?.invoke(model.event)
                    },
                eventResourceProvider,
                model
            )
            Divider()
        }
    }
}
