package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import de.talnolor.utils.EventResourceProvider

/**
 * The events overview's content: the events screen (EventsScreen) on the activity's EventViewModel
 * that the overview shares, with the event group icons of EventResourceProvider; a tapped event
 * opens its details on the activity's view navigation.
 */
@Composable
fun EventOverviewContent() {
    val activity = LocalContext.current as FragmentActivity
    val viewModel = remember(activity) { ViewModelProvider(activity)[EventViewModel::class.java] }
    val provider = remember(activity) { EventResourceProvider(activity) }
    EventsScreen(viewModel, provider, activity, (activity as NavigationHost).viewNavigation)
}
