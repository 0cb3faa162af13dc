package talnolor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.PushAboInterface
import de.talnolor.data.push.PushRepository
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssRepository
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.UiUtils
import de.talnolor.utils.livedata.observeEvent
import haf.PushAboManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The push centre's list of subscriptions: the stored push server subscriptions by kind
 * (connections, intervals, journeys; only the kinds the configuration enables), the reminders and
 * the news channels with a push subscription, what is selected, and whether pushes are on.
 */
class SubscriptionViewModel(application: Application) : AndroidViewModel(application) {
    val tripAlarms = MutableLiveData<List<SubscriptionItem>>()
    val commuterAlarms = MutableLiveData<List<SubscriptionItem>>()
    val journeyAlarms = MutableLiveData<List<SubscriptionItem>>()
    val reminders = MutableLiveData<List<ReminderConfig>>()
    val rssChannels = MutableLiveData<List<RssChannelWithItems>>()

    val tripAlarmSelected = MutableLiveData<SubscriptionEntry>()
    val commuterAlarmSelected = MutableLiveData<SubscriptionEntry>()
    val journeyAlarmSelected = MutableLiveData<SubscriptionEntry>()
    val reminderSelected = MutableLiveData<SubscriptionEntry>()
    val rssSelected = MutableLiveData<SubscriptionEntry>()

    @JvmField
    var selectedEntry: SubscriptionEntry? = null

    /**
     * Pushes are on: the device's push channel is active on the push server. Switching it pauses
     * or resumes all pushes there.
     */
    val pushEnabled = MutableLiveData(true)

    /** The state of the pushes on the push server, as last read or set. */
    private var pushEnabledOnServer: Boolean? = null

    private val pauseObserver = Observer<Boolean> { enabled ->
        if (pushEnabledOnServer != null && enabled != pushEnabledOnServer) setPushesEnabled(enabled)
    }

    init {
        pushEnabled.observeForever(pauseObserver)
    }

    override fun onCleared() {
        pushEnabled.removeObserver(pauseObserver)
    }

    private fun userChannel() = try {
        val userId = PushRegistrationHandler.getInstance().getUserId(getApplication())
        userId to ChannelStorage.getChannelForUser(userId)
    } catch (e: UninitializedPropertyAccessException) {
        null
    }

    private fun setPushesEnabled(enabled: Boolean) {
        pushEnabledOnServer = enabled
        viewModelScope.launch {
            val app = getApplication<Application>()
            try {
                withContext(Dispatchers.IO) {
                    val (userId, channel) = userChannel() ?: throw PushException(-4, app.getString(R.string.haf_error_push_global_pause_failed))
                    PushSubscriptionManager.snoozeChannel(app, userId, "", !enabled, false)
                    channel?.let {
                        it.active = enabled
                        ChannelStorage.storeChannelForUser(userId, it)
                    }
                }
            } catch (e: Exception) {
                // the switch goes back to the state the push server keeps
                pushEnabledOnServer = !enabled
                pushEnabled.value = !enabled
                UiUtils.showToast(app, e.message ?: app.getString(R.string.haf_error_push_global_pause_failed))
            }
        }
    }

    /** Some subscription has expired or became invalid. */
    val showDeactivatedInfo = MutableLiveData(false)

    val showNoSubscriptions = MutableLiveData(false)

    val aboManager = AboManager()

    var loadJob: Job? = null

    private var storedReminders: List<ReminderConfig> = emptyList()

    /**
     * The push server calls of the list; cancelling [request] stops the one running.
     */
    inner class AboManager {
        var request: Job = SupervisorJob()
            private set

        private fun manager(): PushAboManager {
            request = SupervisorJob(viewModelScope.coroutineContext[Job])
            return PushAboManager(getApplication(), CoroutineScope(viewModelScope.coroutineContext + request))
        }

        /** Refreshes the subscription [id] from the push server and lists the subscriptions anew. */
        fun delete(id: String, callbacks: ConnectionProgressCallbacks) =
            manager().deleteSubscription(id, ListCallback(callbacks, false))

        /** Deletes [abo] on the push server and in the push store, then lists the subscriptions anew. */
        fun delete(abo: PushAbo, callbacks: ConnectionProgressCallbacks) {
            val callback = ListCallback(callbacks, false)
            viewModelScope.launch {
                callback.onStart()
                val result = runCatching { PushSubscriber(getApplication()).unsubscribe(abo) }
                val error = result.exceptionOrNull()
                if (error is CancellationException) throw error
                if (error == null) callback.onSuccess() else callback.onError(error.message)
            }
        }

        /** Updates the subscriptions from the push server and lists them anew. */
        fun update(callbacks: ConnectionProgressCallbacks?) =
            manager().updateSubscriptions(ListCallback(callbacks, true), true)
    }

    /** Lists the subscriptions anew after a push server call; an [update] shows as the push centre's progress. */
    private inner class ListCallback(private val callbacks: ConnectionProgressCallbacks?, private val update: Boolean) : ViewCallback {
        override fun onStart() {
            if (update) PushUpdateEvents.updating.postValue(true)
            callbacks?.onStarted()
        }

        override fun onSuccess() {
            if (update) PushUpdateEvents.updating.postValue(false)
            callbacks?.onFinished()
            loadSubscriptions(true)
        }

        override fun onCancel() {
            if (update) PushUpdateEvents.updating.postValue(false)
            callbacks?.onFinished()
        }

        override fun onError(errorMessage: CharSequence?) {
            if (update) PushUpdateEvents.updating.postValue(false)
            callbacks?.onError(errorMessage)
            loadSubscriptions(true)
        }
    }

    /** Lists the stored subscriptions; unless [force], only when not listed yet. */
    fun loadSubscriptions(force: Boolean) {
        if (!force && tripAlarms.value != null) return
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val abos = PushRepository.run { it.getAbos() }
            val enabled = withContext(Dispatchers.IO) { userChannel()?.second?.active ?: true }
            pushEnabledOnServer = enabled
            pushEnabled.value = enabled
            val channels = RssRepository.instance.rssDao.let { dao ->
                dao.getChannels().filter { it.pushId.isNotEmpty() }.mapNotNull { dao.getChannelWithItems(it.id) }
            }
            val config = MainConfig.getInstance()
            // the push modes: 1 connections, 2 intervals, 4 journeys
            tripAlarms.value = if (config.isPushModeEnabled(1)) abos.filterIsInstance<ConnectionPushAbo>().map { SubscriptionItem(it) } else emptyList()
            commuterAlarms.value = if (config.isPushModeEnabled(2)) abos.filterIsInstance<IntervalPushAbo>().map { SubscriptionItem(it) } else emptyList()
            journeyAlarms.value = if (config.isPushModeEnabled(4)) abos.filterIsInstance<JourneyPushAbo>().map { SubscriptionItem(it) } else emptyList()
            storedReminders = withContext(Dispatchers.IO) { ConnectionAlertManager.getInstance(getApplication()).connectionReminders }
            reminders.value = storedReminders
            rssChannels.value = channels
            showDeactivatedInfo.value = abos.any { it.status == PushAbo.Status.EXPIRED || it.status == PushAbo.Status.INVALID }
            showNoSubscriptions.value = listOf(tripAlarms, commuterAlarms, journeyAlarms).all { it.value.isNullOrEmpty() } &&
                channels.isEmpty() && storedReminders.isEmpty()
        }
    }

    /** Pulled down: the subscriptions are updated from the push server. */
    fun refresh() {
        aboManager.update(null)
    }

    /** A pushed change of the subscriptions lists them anew while [owner] lives. */
    fun observeEvents(owner: LifecycleOwner) {
        PushUpdateEvents.updates.observeEvent(owner) { loadSubscriptions(true) }
    }

    fun deleteReminder(reminder: ReminderConfig) {
        ConnectionAlertManager.getInstance(getApplication()).removeAlert(reminder)
        storedReminders = storedReminders - reminder
        reminders.value = storedReminders
    }

    /*==========================================================================================
     * The edit screens' form (PushEditScreen and its choices): one subscription being edited
     *==========================================================================================*/

    /** The subscription being edited, a copy of the one the screen was given. */
    var subscription: PushAbo? = null

    /** The subscription is not on the push server yet. */
    var isNew = false

    /** The texts of the monitor flags this kind of subscription offers (0: none). */
    fun flagCategory(): Int = when (subscription) {
        is JourneyPushAbo -> R.array.haf_push_monitorflags_text_journey_array
        is ConnectionPushAbo -> R.array.haf_push_monitorflags_text_connection_array
        is IntervalPushAbo -> R.array.haf_push_monitorflags_text_interval_array
        else -> 0
    }

    /** The flags of each monitor flag text of [flagCategory]. */
    fun flagMask(): Int = when (subscription) {
        is JourneyPushAbo -> R.array.haf_push_monitorflags_flags_journey_array
        is ConnectionPushAbo -> R.array.haf_push_monitorflags_flags_connection_array
        is IntervalPushAbo -> R.array.haf_push_monitorflags_flags_interval_array
        else -> 0
    }

    fun selectedFlags(): List<String> = subscription?.monitorFlags ?: emptyList()

    /**
     * How often each weekday, Monday first, occurs in the timetable of the subscribed connection
     * or journey; a weekday that never occurs can't be chosen. An interval runs on every weekday.
     */
    fun weekdayIds(): IntArray = (subscription as? PushAboInterface)?.countAtWeekdays ?: IntArray(7) { 1 }
}

/** The edit screen's state whose subscription a time picker's setter changes. */
typealias TimePickerState = SubscriptionViewModel
