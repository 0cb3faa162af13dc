/*
 * Keeps the device's push subscriptions in step with the push server and the local push database.
 * updateSubscriptions starts a full sync: only one runs at a time across all instances, and
 * unforced runs are throttled. The sync stores the channel list, fetches the server's
 * subscriptions and passes them to processAbos, which refreshes each kind of abo, writes them back
 * and renews abos near their end date. deleteSubscription and updateSubscription instead re-read a
 * single id from the server. All of these launch on the main dispatcher of the given scope and
 * report through the ViewCallback.
 */
package haf

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.app.MainConfig
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.push.PushDatabase
import de.talnolor.data.rss.RssRepository
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.PushUtils
import de.talnolor.utils.concurrency.ControlledRunner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import talnolor.*

class PushAboManager(
    val context: Context,
    private val scope: CoroutineScope
) {
    // Ties launched work to the owner's lifecycleScope, so a sync or deletion in flight is
    // cancelled when the owner is destroyed.
    constructor(context: Context, lifecycleOwner: LifecycleOwner) : this(
        context,
        lifecycleOwner.lifecycleScope
    )

    // GlobalScope is never cancelled, so work launched through this constructor outlives any
    // screen.
    @DelicateCoroutinesApi
    constructor(context: Context) : this(context, GlobalScope)

    // In-memory list of refreshed abos; processAbos replaces its contents and removeExpiredAbos
    // walks it.
    private val subscriptions = ArrayList<PushAbo>()
    // Belongs to this instance, so a new deletion cancels only a deletion started by this same
    // manager.
    private val deleteRunner = ControlledRunner<Unit>()
    val syncRunner = ControlledRunner<Unit>()

    // Order matters: channels are stored first, then the server list is fetched and processed on
    // the IO dispatcher; any exception propagates to updateSubscriptions.
    private suspend fun syncAbos() {
        loadAndStoreAbos()
        withContext(Dispatchers.IO) {
            val userId = PushRegistrationHandler.getInstance().getUserId(context)
            val result = PushSubscriptionManager.loadSubscriptions(context, userId)
            processAbos(result.removedAbos, result.pushAbos)
            syncRssPushIds(result.rssPushIds, result.rssSubscriptions)
        }
    }

    // Asks the server about this id alone; settings are applied with an empty channel list, and
    // the RSS repository is refreshed only if a local channel has this id.
    private suspend fun removeSubscription(id: String) {
        val userId = PushRegistrationHandler.getInstance().getUserId(context)
        val result = PushSubscriptionManager.listSubscriptionIds(context, userId, listOf(id))
        saveAbos(result.pushAbos)
        val settings = result.settings
        if (settings != null) {
            updateSettings(emptyList(), settings)
        }
        if (RssRepository.instance.rssDao.containsChannel(id)) {
            RssRepository.instance.refresh(context)
        }
    }

    private suspend fun saveAbos(abos: List<PushAbo>) {
        PushDatabase.runInTransaction {
            PushDatabase.saveAbos(context, abos)
        }
    }

    /**
     * Process already fetched abos.
     */
    private suspend fun processAbos(removedAbos: List<PushAbo>, allAbos: MutableList<PushAbo>) {
        // Removed abos are deleted first, so they are not kept alongside the refreshed list.
        PushDatabase.runInTransaction {
            PushDatabase.deleteAbos(removedAbos)
        }

        // Drops abos whose mode is not enabled before anything is saved, so they are neither
        // stored nor refreshed.
        allAbos.removeAll {
            !MainConfig.getInstance().isPushModeEnabled(PushUtils.getModeForAbo(it))
        }
        // This save happens before refreshing, so abos dropped later in this method stay in it but
        // are left out of the later update and of subscriptions.
        saveAbos(allAbos)

        if (MainConfig.getInstance().isPushModeEnabled(1)) {
            val iterator = allAbos.iterator()
            while (iterator.hasNext()) {
                val abo = iterator.next()
                if (abo is ConnectionPushAbo) {
                    try {
                        // Any exception while reloading the connection or rebuilding the request
                        // drops this abo from the list.
                        val connection = ConnectionLoader.load(context, abo.reqParams)
                        abo.connection = connection
                        // The new request runs from the reloaded connection's departure to its
                        // arrival, at its departure date combined with the departure location's
                        // time; the non-null assertion throws when that time is missing, which
                        // drops the abo.
                        val params = NavigationConfig(
                            connection.getDepartureLocation().location,
                            connection.getArrivalLocation().location,
                            DateTimeConversions.combine(connection.departureDate, connection.getDepartureLocation().departureTime!!)
                        )
                        val requestOptions = RequestOptions(MainConfig.getInstance().connectionRequestOptions, abo.reqParams)
                        // carry the "baim" option of the stored request over to the new request
                        val baim = requestOptions.getValue("baim", true)
                        // When the stored request has no baim value, reqParams is left unchanged
                        // and the new request is discarded.
                        if (baim != null) {
                            requestOptions.parse(params.options)
                            requestOptions.setValue(true, "baim", baim)
                            abo.reqParams = params.withOptions(requestOptions.serialize())
                        }
                    } catch (e: Exception) {
                        iterator.remove()
                    }
                }
            }
        }

        // Interval abos are refreshed before journey abos, and either step may shrink allAbos.
        updateIntervalAbos(allAbos)
        updateJourneyAbos(allAbos)

        PushDatabase.runInTransaction {
            PushDatabase.updateAbos(allAbos)
        }
        // subscriptions is replaced only after the database update, so removeExpiredAbos sees just
        // the abos that survived every step.
        subscriptions.clear()
        subscriptions.addAll(allAbos)
        removeExpiredAbos()
    }

    private suspend fun updateJourneyAbos(allAbos: MutableList<PushAbo>) {
        if (!MainConfig.getInstance().isPushModeEnabled(4)) return

        val mgate = JourneyDetailsProvider(context)
        // Only journey abos with a non-null journeyId are requested, all in one batch.
        val requests: MutableList<JourneyId> = ArrayList()
        for (abo in allAbos) {
            if (abo is JourneyPushAbo) {
                val journeyId = abo.journeyId
                if (journeyId != null)
                    requests.add(JourneyId(journeyId, JourneyId.Origin.HCI))
            }
        }
        // getOrThrow lets a failed batch load abort the whole sync rather than drop single abos.
        val journeys = mgate.loadJourneys(requests).getOrThrow()
        val iterator = allAbos.iterator()
        while (iterator.hasNext()) {
            val abo = iterator.next()

            if (abo !is JourneyPushAbo) continue

            val journeyId = abo.journeyId
            // Matches the loaded journey by identifier; an abo without a match is removed below.
            val journey = journeys.firstOrNull { it.identifier?.id == journeyId }

            if (journey != null) {
                try {
                    // Stored locations are resolved again; a failed resolution or an interruption
                    // removes the abo.
                    val depLoc = abo.journeyDepartureLocation?.let {
                        ContextHolder.locate(it, context)
                    }
                    abo.journeyDepartureLocation = depLoc
                    val arrLoc = abo.journeyArrivalLocation?.let {
                        ContextHolder.locate(it, context)
                    }
                    abo.journeyArrivalLocation = arrLoc
                    abo.journey = journey
                } catch (e: LocationResolveException) {
                    iterator.remove()
                } catch (e: InterruptedException) {
                    iterator.remove()
                }
            } else {
                iterator.remove()
            }
        }

    }

    private suspend fun updateIntervalAbos(allAbos: MutableList<PushAbo>) {
        if (!MainConfig.getInstance().isPushModeEnabled(2)) return

        val iterator = allAbos.iterator()
        while (iterator.hasNext()) {
            val pushAbo = iterator.next()

            if (pushAbo !is IntervalPushAbo) continue

            // The builder starts from the stored request, and its departure, target and vias are
            // replaced by freshly resolved locations.
            val builder = ConnectionRequest2.Builder(pushAbo.reqParams)
            val (aboData) = pushAbo

            try {
                val currentId = aboData.departure?.let { ContextHolder.locate(it, context) }
                builder.setDeparture(currentId)

                val destId = aboData.arrival?.let { ContextHolder.locate(it, context) }
                builder.target = destId

                val nextId = aboData.vias
                    .map {
                        val m = it?.let { station -> ContextHolder.locate(station, context) }
                        m
                    }
                // Null entries are dropped rather than failing the abo.
                builder.setVias(nextId.filterNotNull())

                pushAbo.reqParams = builder.build()
                // Only interval abos that resolved successfully are collected here;
                // processAbos replaces this list with all refreshed abos before
                // removeExpiredAbos walks it.
                subscriptions.add(pushAbo)
            } catch (e: LocationResolveException) {
                iterator.remove()
            } catch (e: InterruptedException) {
                iterator.remove()
            }
        }
    }

    private suspend fun syncRssPushIds(pushIds: List<String>, rssSubscriptions: List<RssSubscription>) {
        if (!MainConfig.getInstance().isPushModeEnabled(16)) return
        val repository = RssRepository.instance
        val rssDao = repository.rssDao
        val rssChannels = rssDao.getChannels()

        // The eleventh component of each channel is its push tag; a non-empty tag the server no
        // longer lists is cleared to an empty string.
        rssChannels.forEach { (id, _, _, _, _, _, _, _, _, _, pushTag) ->
            if (!TextUtils.isEmpty(pushTag) && !pushIds.contains(pushTag)) {
                rssDao.updateChannelPushId(id, "")
            }
        }

        // Runs after the clearing pass, so a channel whose url matches a server subscription gets
        // that subscription's id back; a missing id is stored as an empty string, and rssChannels
        // is the snapshot read before clearing.
        rssSubscriptions.forEach { subscription ->
            val rssChannel = rssChannels.find { subscription.address == it.url }
            if (rssChannel != null) {
                rssDao.updateChannelPushId(rssChannel.id, subscription.subscriptionId ?: "")
            }
        }
    }

    // Fetches the channel list from the server and stores it; syncAbos calls this before loading
    // subscriptions.
    suspend fun loadAndStoreAbos() {
        val channels = PushSubscriptionManager.listChannels(context)
        ChannelStorage.saveChannels(context, channels)
    }

    private suspend fun updateSettings(channels: List<String>, settings: PushSettings) {
        val entries = ArrayList<String>()
        // entries is passed empty; the database call gets the settings together with the given
        // channels.
        PushDatabase.runInTransaction {
            PushDatabase.saveSettings(settings, entries, channels)
        }
        withContext(Dispatchers.IO) {
            RssRepository.instance.applySettings(settings)
        }
    }

    fun updateSubscriptions(callback: ViewCallback, force: Boolean) {
        // When the mode is disabled the callback completes at once, without onStart and without
        // contacting the server.
        if (!MainConfig.getInstance().isPushModeEnabled(Int.MAX_VALUE)) {
            // push is not enabled in this configuration
            callback.onComplete()
            return
        }

        scope.launch(Dispatchers.Main) {
            // if previous update is in progress, wait until it finished and don't start another
            updateRunner.joinPreviousOrRun {
                if (!force) {
                    // Stored as a decimal string of milliseconds; a missing value becomes 0, and
                    // an unparsable one is ignored so the sync goes ahead.
                    val lastSyncString: String? = syncMap().get("pushSyncLastTimestamp")
                    try {
                        // Example: with a difference of 30000 ms the run returns early; only a
                        // difference above 60000 ms (REFRESH_THROTTLE_MILLIS) goes on to sync.
                        val lastSync: Long = if (lastSyncString != null) lastSyncString.toLong() else 0
                        // skip when the last sync happened only recently
                        if (DateTime(0).toEpochMillis() - lastSync <= REFRESH_THROTTLE_MILLIS) return@joinPreviousOrRun
                    } catch (e: NumberFormatException) { }
                }
                try {
                    callback.onStart()
                    syncAbos()
                    // The timestamp is written only after a successful sync, so a failed sync does
                    // not throttle the next attempt.
                    syncMap().put("pushSyncLastTimestamp", DateTime(0).toEpochMillis().toString())
                    callback.onComplete()
                } catch (e: Exception) {
                    // Cancellation is rethrown so the runner and scope see it; other errors go to
                    // onError with their message.
                    if (e is CancellationException) throw e
                    callback.onError(e.message)
                }
                // Reached after success or a reported error, but not after a throttled skip or a
                // cancellation.
                PushSyncEvents.notifySyncFinished()
            }
        }
    }

    private fun syncMap() = MapStorage.getMap("pushSyncMap")

    suspend fun removeExpiredAbos() {
        val iter: Iterator<PushAbo> = subscriptions.iterator()
        while (iter.hasNext()) {
            val pushAbo: PushAbo = iter.next()
            val endDate: DateTime? = pushAbo.endDate
            val hasEndDate = endDate != null
            // Only abos with both an end date and a repetition are checked.
            if (hasEndDate && pushAbo.isRepetitionSet) {
                // Renews when the end date's daysSinceReference is less than 100 above that of
                // DateTime(0); for example a difference of 99 renews and 100 does not.
                val isExpired: Boolean = hasEndDate && endDate!!.daysSinceReference() - DateTime(0).daysSinceReference() < 100
                if (isExpired) {
                    try {
                        // A failed renewal is printed and skipped, so one abo cannot stop the
                        // rest.
                        PushSubscriptionManager.renewSubscription(context, pushAbo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * A push message naming one subscription refreshes that one alone, as after a deletion: the
     * push server's state of the id is read and stored if the id is not stored yet (a stored
     * subscription stays as it is; saveAbos adds only new ones) and the user's settings are applied.
     */
    fun updateSubscription(id: String, callback: ViewCallback) = deleteSubscription(id, callback)

    fun deleteSubscription(id: String, callback: ViewCallback) {
        scope.launch(Dispatchers.Main) {
            // runCatching catches cancellation too, so it is rethrown below instead of being
            // reported to the callback.
            val result = runCatching {
                callback.onStart()
                deleteRunner.cancelPreviousThenRun { removeSubscription(id) }
                callback.onComplete()
            }
            val error = result.exceptionOrNull()
            if (error is CancellationException) throw error
            result.exceptionOrNull()?.let { e ->
                val message = if (ErrorPolicy.isRecoverable(e)) {
                    ErrorMessageFormatter.formatErrorForOutput(context, e)
                } else {
                    e.message
                }
                callback.onError(message)
            }
        }
    }

    companion object {
        /**
         * Minimum gap in milliseconds between unforced syncs.
         */
        private const val REFRESH_THROTTLE_MILLIS = 60000L
        /**
         * Kept in the companion so that a running sync is joined by calls from every
         * PushAboManager instance, not just this one.
         */
        val updateRunner = ControlledRunner<Unit>()
    }
}
