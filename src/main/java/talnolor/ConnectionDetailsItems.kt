package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import de.talnolor.app.MainConfig
import de.talnolor.data.history.History
import de.talnolor.data.push.PushRepository
import de.talnolor.tariff.ExternalLink
import de.talnolor.tracking.Webbug
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.StringUtils
import de.talnolor.utils.UiUtils
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlin.time.Duration.Companion.minutes

/** A stop of a details row: its name and, when it has one, its time. */
private fun stopText(stop: Stop, time: ConnectionTime?): String =
    if (time == null) stop.location.name else "${time.time} ${stop.location.name}"

/**
 * The rows of ConnectionDetailsScreen2's list, built once per shown connection: a row for each
 * section that is not hidden, its line or walk name with the stop and time it departs from and the
 * stop and time it arrives at.
 */
class ConnectionDetailsItems(val screen: ConnectionDetailsScreen2, val connection: Connection) {
    val rows: List<Row> = connection.sections.filterNot { it.isHidden }.map { section ->
        Row(
            title = section.name,
            from = stopText(section.departureLocation, section.departureLocation.departureTime),
            to = stopText(section.arrivalLocation, section.arrivalLocation.arrivalTime),
        )
    }

    class Row(val title: String, val from: String, val to: String)
}

/** The details list: the rows of [content], scrollable while [enabled]. */
@Composable
fun ConnectionDetailsList(modifier: Modifier, enabled: Boolean, content: ConnectionDetailsItems) {
    LazyColumn(modifier = modifier, userScrollEnabled = enabled) {
        items(content.rows) { row ->
            Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                Text(row.title)
                Text(row.from)
                Text(row.to)
            }
        }
    }
}

/**
 * The details' save action: a trip that is not among the saved trips is stored with the time it
 * is saved at (the saved connections list it), unless it arrived more than 120 minutes ago; a stored
 * one is removed; true when it is stored after.
 */
fun toggleSaved(screen: ConnectionDetailsScreen2, connection: Connection): Boolean {
    val stored = History.isStored(connection)
    if (stored) {
        Webbug.trackEvent("mytrips-deleted")
        History.delete(connection, true)
    } else {
        Webbug.trackEvent("mytrips-saved")
        // a trip 120 minutes past its arrival is not stored
        val arrival = connection.getArrivalLocation().arrivalTime
        if (arrival != null && DelayUtils.toDateTime(connection.departureDate, arrival).toInstant(TimeZone.currentSystemDefault()) + 120.minutes < DateTimeUtils.now()) {
            UiUtils.showToast(screen.requireContext(), de.talnolor.android.R.string.haf_toast_connection_not_stored_expired)
            return false
        }
        History.add(connection, DateTimeUtils.now())
    }
    UiUtils.showToast(screen.requireContext(), if (stored) de.talnolor.android.R.string.haf_toast_connection_erased else de.talnolor.android.R.string.haf_toast_connection_stored)
    return !stored
}

/**
 * The details' navigate action: the navigation service's session, which the main activity holds
 * while the app navigates, begins navigating the trip (before the service is bound, the trip
 * becomes the navigated connection that the service takes up), and the live navigation screen
 * opens on it (its details action leads back here).
 */
fun navigate(screen: ConnectionDetailsScreen2, connection: Connection) {
    Webbug.trackEvent("navigate-pressed")
    val requestParams = screen.detailsViewModel.requestParams
    val session = (screen.requireActivity() as? NavigationHostActivity)?.navigationServiceHandle
    if (session != null) {
        session.beginNavigation(connection, requestParams)
    } else {
        NavigationAboOwner(screen.requireContext()).saveConnection(connection, requestParams)
    }
    val navigationScreen = NavigationDetailsFragment()
    navigationScreen.arguments = MapScreenFragment.buildArguments("default").apply {
        putBoolean("de.talnolor.navigation.map.ARG_HIDE_START_STOP_BUTTON", false)
        putBoolean("de.talnolor.navigation.map.ARG_DETAILS_ACTION_AS_BACK", true)
        putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", "NavigationMapScreenScope")
    }
    FragmentNavigator.from(screen).navigate(navigationScreen, 7)
}

/**
 * The details' push action: a subscription of the trip (PushAboFactory's connection subscription)
 * opens on its settings screen, which subscribes it on the push server when saved; a trip already
 * subscribed opens its stored subscription instead.
 */
fun subscribeConnection(screen: ConnectionDetailsScreen2, connection: Connection) {
    Webbug.trackEvent("push-pressed")
    val abo = PushAboFactory.createConnectionAbo(screen.requireContext(), connection, screen.detailsViewModel.requestParams)
    if (abo == null) {
        de.talnolor.utils.PushUtils.showMissingDataMessage(screen.requireContext(), false)
        return
    }
    screen.lifecycleScope.launch {
        // a trip already subscribed opens its stored subscription (looked up by its id)
        val stored = PushRepository.run { it.getConnectionAbo(connection) }
        if (stored != null) subscribeSettingsCoroutine(null, stored.id, screen) else subscribeSettingsCoroutine(abo, null, screen)
    }
}

/**
 * The details screen's navigation bar content: the trip from its first to its last stop with its
 * duration and changes, its save (with the saved trips), push (with connection subscriptions), reminder and navigate (when the app navigates) actions, and the connection's tariff links with its tariff's own
 * link (the overview), each opened through TariffLinkHandler.
 */
@Composable
fun ConnectionDetailsHeader(
    connection: State<Connection?>,
    screen: ConnectionDetailsScreen2,
    tariffLinks: State<List<ExternalLink>?>,
    externalContent: State<ExternalLink?>
) {
    val shown = connection.value ?: return
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text("${shown.getDepartureLocation().location.name} - ${shown.getArrivalLocation().location.name}")
        val duration = shown.durationInSeconds?.let {
            StringUtils.formatDurationSeconds(context, it.toLong(), StringUtils.DurationFormatType.NORMAL)
        }
        Text(listOfNotNull(duration, context.resources.getQuantityString(
            de.talnolor.android.R.plurals.haf_connection_details_changes, shown.transferCount, shown.transferCount
        )).joinToString(" · "))
        // saving needs the saved trips and a reconstruction key, from which a saved trip is rebuilt
        if (MainConfig.instance.getBoolean("ENABLE_STORED_CONNECTIONS", false) && shown.reconstructionKey != null) {
            var saved by remember(shown) { mutableStateOf(History.isStored(shown)) }
            Text(
                context.getString(if (saved) de.talnolor.android.R.string.haf_details_saved else de.talnolor.android.R.string.haf_details_save),
                Modifier.clickable { saved = toggleSaved(screen, shown) }.padding(vertical = 4.dp)
            )
        }
        // the trip's push action, where the app offers connection subscriptions (PUSH_MODES 1)
        if (MainConfig.instance.isPushModeEnabled(1)) {
            Text(
                context.getString(de.talnolor.android.R.string.haf_details_push),
                Modifier.clickable { subscribeConnection(screen, shown) }.padding(vertical = 4.dp)
            )
        }
        // a reminder of the trip, kept on the device: its settings (ReminderRunnable)
        Text(
            context.getString(de.talnolor.android.R.string.haf_pushdialog_set_reminder),
            Modifier.clickable { ReminderRunnable(screen).run() }.padding(vertical = 4.dp)
        )
        if (MainConfig.instance.isNavigationEnabled()) {
            Text(
                context.getString(de.talnolor.android.R.string.haf_details_navigate),
                Modifier.clickable { navigate(screen, shown) }.padding(vertical = 4.dp)
            )
        }
        (tariffLinks.value.orEmpty() + listOfNotNull(externalContent.value)).forEach { link ->
            Text(
                link.getText().orEmpty(),
                Modifier.clickable { TariffLinkHandler(screen, shown).invoke(link) }.padding(vertical = 4.dp)
            )
        }
    }
}
