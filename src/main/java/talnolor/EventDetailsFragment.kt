package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.style.ApplyTheme
import de.talnolor.style.LocalDimensions
import de.talnolor.utils.StringUtils

/**
 * The details of the event that the events overview opened (EventViewModel.showEventDetails, its
 * eventItem in the activity's view model that the event screens share), under the event's name: its
 * start and place, texts, organiser, link and messages, then the trip to its place
 * (PlanTripClickAction) and its map (EventDetailMapOpener) through EventActionsBlock.
 */
class EventDetailsFragment : TalnolorFragment() {
    val viewModel: EventViewModel by viewModels(ownerProducer = { requireActivity() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle(viewModel.eventItem.name)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApplyTheme {
                    EventDetailsContent(this@EventDetailsFragment)
                }
            }
        }
    }
}

/** The event details' content: the event's lines above its actions (a trip is planned to every event: each has its place). */
@Composable
fun EventDetailsContent(fragment: EventDetailsFragment) {
    val event = fragment.viewModel.eventItem
    Column(Modifier.fillMaxSize()) {
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(LocalDimensions.current.padding)
        ) {
            Text(event.name, fontWeight = FontWeight.Bold)
            event.subtitle?.let { Text(it) }
            Text(
                stringResource(
                    R.string.haf_event_text_location,
                    StringUtils.getNiceTime(LocalContext.current, TimeConverter.fromDateTime(event.time)),
                    event.location.name
                )
            )
            listOfNotNull(event.description, event.organizer, event.url).forEach { Text(it) }
            event.messages.mapNotNull { it.text ?: it.head }.forEach { MessageText(it) }
        }
        EventActionsBlock(null, true, PlanTripClickAction(fragment), EventDetailMapOpener(fragment))
    }
}

/** A message's text across the width, as the event's actions show a departure's error. */
@Composable
fun MessageText(text: String) {
    Text(text = text, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
}

/** A button that shows its title (TitledButton.kt holds another version's compiled form, left out). */
@Composable
fun TitledButton(modifier: Modifier, title: String, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier) {
        Text(title)
    }
}
