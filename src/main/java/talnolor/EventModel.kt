package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * An event row's model (EventList makes one per event): the event, and the image its row shows in
 * place of its group's icon. The events of an answer name no image of their own, so it stays none.
 */
class EventModel(val event: EventItem2) {
    val image: StateFlow<ImageBitmap?> = MutableStateFlow(null)
}

/** A flow's value as a Compose state, as an event row follows its image. */
@Composable
fun <T> collectState(flow: StateFlow<T>): State<T> = flow.collectAsState()
