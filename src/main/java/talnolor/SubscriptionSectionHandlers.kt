package talnolor

import androidx.lifecycle.MutableLiveData
import de.talnolor.android.R
import de.talnolor.data.PushAbo
import de.talnolor.data.rss.RssChannelWithItems

/**
 * The rows of a push server subscription section: from and to, and the state of a subscription
 * that sends nothing (paused, expired, invalid, not matching) or else its description; a selected
 * row is reported to the list's view model under the section's selection.
 */
abstract class AboSectionHandler(private val fragment: SubscriptionsFragment) :
    SubscriptionSection.Handler<SubscriptionItem> {

    abstract fun selection(viewModel: SubscriptionViewModel): MutableLiveData<SubscriptionEntry>

    override fun createEntry(section: SubscriptionSection<SubscriptionItem>, item: SubscriptionItem): SubscriptionEntry {
        val abo = item.abo()
        val title = listOfNotNull(abo.startLocationName, abo.destinationLocationName).joinToString(" – ")
        val state = when (abo.status) {
            PushAbo.Status.DEACTIVATED_BY_USER -> R.string.haf_push_deactivated_by_user
            PushAbo.Status.EXPIRED -> R.string.haf_push_expired
            PushAbo.Status.INVALID -> R.string.haf_push_invalid
            PushAbo.Status.NOT_MATCHING -> R.string.haf_push_not_matching
            else -> 0
        }
        val subtitle = if (state != 0) fragment.getString(state) else abo.partDescription
        return SubscriptionEntry(section, item, abo.id, title, subtitle, true, abo.status == PushAbo.Status.DEACTIVATED_BY_USER)
    }

    override fun onSelected(entry: SubscriptionEntry) {
        selection(fragment.subscriptionViewModel).value = entry
    }
}

class TripAlarmSectionHandler(fragment: SubscriptionsFragment) : AboSectionHandler(fragment) {
    override fun selection(viewModel: SubscriptionViewModel) = viewModel.tripAlarmSelected
}

class CommuterAlarmSectionHandler(fragment: SubscriptionsFragment) : AboSectionHandler(fragment) {
    override fun selection(viewModel: SubscriptionViewModel) = viewModel.commuterAlarmSelected
}

class JourneyAlarmSectionHandler(fragment: SubscriptionsFragment) : AboSectionHandler(fragment) {
    override fun selection(viewModel: SubscriptionViewModel) = viewModel.journeyAlarmSelected
}

/** The rows of the reminders: the reminded connection's from and to. */
class ReminderSectionHandler(private val fragment: SubscriptionsFragment) : SubscriptionSection.Handler<ReminderConfig> {
    override fun createEntry(section: SubscriptionSection<ReminderConfig>, item: ReminderConfig): SubscriptionEntry {
        val connection = item.connection
        val title = connection.getDepartureLocation().location.name + " – " + connection.getArrivalLocation().location.name
        return SubscriptionEntry(section, item, connection.checksum, title, null)
    }

    override fun onSelected(entry: SubscriptionEntry) {
        fragment.subscriptionViewModel.reminderSelected.value = entry
    }
}

/** The rows of the news channels with a push subscription: name and description. */
class RssSectionHandler(private val fragment: SubscriptionsFragment) : SubscriptionSection.Handler<RssChannelWithItems> {
    override fun createEntry(section: SubscriptionSection<RssChannelWithItems>, item: RssChannelWithItems): SubscriptionEntry =
        SubscriptionEntry(section, item, item.channel.id, item.channel.name, item.channel.description)

    override fun onSelected(entry: SubscriptionEntry) {
        fragment.subscriptionViewModel.rssSelected.value = entry
    }
}
