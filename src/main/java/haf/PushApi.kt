/*
 * Wraps a push-subscription service in suspend functions for users, channels and subscriptions.
 * Each public method builds one or more ServiceRequest objects with the GPA request options and
 * passes them to the inherited request call. It then turns the entries of the returned
 * ServiceResponse into app values, or throws a PushException. createSubscription turns an app-side
 * PushAbo into one of four server subscription kinds, and searchPushChannels uses buildPushAbo to
 * turn server details back into PushAbo objects. The OptionsProvider given at construction
 * supplies journey filters and the barrier-free choice whenever an interval subscription or a baim
 * flag is built.
 */
package haf

import android.util.Log
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PidPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.PushAboBaim
import de.talnolor.data.ScheduledPushAbo
import io.ktor.client.HttpClient
import talnolor.*

/** The request options (filters, barrier-free choice) of a subscription's connection request. */
typealias OptionsProvider = suspend (NavigationConfig) -> RequestFilterSource

/**
 * The provider is called with a subscription's request parameters, or with a request rebuilt from
 * a reconstruction key. Its RequestFilterSource supplies the journey filters of interval
 * subscriptions and the isBarrierfree answer that becomes the baim flag. It is invoked again on
 * every such call; nothing is cached here.
 */
class PushApi(
    configuration: ClientConfiguration,
    client: HttpClient,
    val optionsHandlersProvider: OptionsProvider
) : BaseTalnolorClient(configuration, client) {

    /**
     * Sends a single SUBSCR_USER_CREATE request with id "0" and returns the new user id. The id
     * comes only from a SubscrUserCreateResult in the first entry whose result code is OK. Any
     * other body throws "Invalid result", and a non-OK code throws through buildServiceError.
     */
    suspend fun createUser(): String {
        val requests = arrayOf(
            ServiceRequest(
                request = UserCreateSubscriptionRequest(),
                method = ServiceMethod.SUBSCR_USER_CREATE,
                options = defaultOptions(),
                id = "0"
            )
        )
        // The spread passes the one-element array as the request call's variable arguments, the
        // same pattern the batch methods use.
        val response = this.request(*requests)
        // Checked before checkServiceStatus because extractUserId would otherwise report an empty
        // response as "Invalid result".
        if (response.entries.isEmpty()) {
            throw PushException(-2, "Empty result")
        }
        checkServiceStatus(response)
        return extractUserId(response)
    }

    /**
     * Subscribes one channel of the user passed as property to the RSS feed at url and returns the
     * new subscription id as a string. There is no separate empty or status check here:
     * extractChannelId looks only at the first entry. It throws "missing result" when that entry
     * is absent or its status is not OK.
     */
    suspend fun createRss(property: String, channelId: String, url: String): String {
        val rssSubscription = HciSubscrRss(
            rssAddress = url
        )
        val request = ServiceRequest(
            request = SubscrCreateRequest(
                userId = property,
                channels = listOf(
                    SubscriptionChannel(
                        id = channelId
                    )
                ),
                rssSubscr = rssSubscription
            ),
            method = ServiceMethod.SUBSCR_CREATE,
            options = defaultOptions()
        )
        val response = this.request(request)
        return extractChannelId(response)
    }

    /**
     * Registers an Android channel for the user and returns the server's view of it. Each
     * requested type is matched to a SubscriptionType by name, and an unknown name throws
     * IllegalArgumentException before anything is sent.
     */
    suspend fun createChannel(userId: String, property: String?, subscriptionTypes: ArrayList<Channel.Type>, name: String, customerId: String?): Channel {
        val deviceType = DeviceType.ANDROID
        val types = buildSubscriptionTypes(subscriptionTypes)

        // The constructor arguments are positional, so their order must match
        // SubscrChannelCreateRequest. The customer list starts empty.
        val request = ServiceRequest(
            request = SubscrChannelCreateRequest(
                deviceType,
                userId,
                emptyList<ChannelCustomer>(),
                types,
                true,
                property,
                null,
                name,
                null
            ).apply {
                // Only when a customerId is given is the request's options list replaced by a
                // single customer of CUSTOMER_TYPE. With null the empty list stays.
                customerId?.let {
                    val customer = ChannelCustomer(
                        customerType = CustomerType.CUSTOMER_TYPE,
                        customerId = it
                    )
                    options = listOf(customer)
                }
            },
            method = ServiceMethod.SUBSCR_CHANNEL_CREATE,
            options = defaultOptions(),
            id = "0"
        )
        // toChannelFromResponse does its own empty and status checks. It returns the channel only
        // when the SubscrChannelCreateResult code is OK and throws "Result error" otherwise.
        val response = this.request(request)
        return toChannelFromResponse(response)
    }

    /**
     * Removes the channel and returns true only when the first entry is a
     * SubscrChannelDeleteResult with an OK code. Another code returns false, while a missing error
     * object or a different body throws "Invalid result".
     */
    suspend fun deleteChannel(userId: String, channelId: String): Boolean {
        val request = ServiceRequest(
            request = SubscrChannelDeleteRequest(
                userId = userId,
                channelId = channelId
            ),
            method = ServiceMethod.SUBSCR_CHANNEL_DELETE,
            options = defaultOptions(),
            id = "0"
        )

        val response = this.request(request)
        if (response.entries.isEmpty()) {
            throw PushException(-2, "Empty result")
        }
        checkServiceStatus(response)
        // Only the first entry is read. Later entries are checked for status but otherwise
        // ignored.
        val body =  response.entries.firstOrNull()?.body
        when (body) {
            is SubscrChannelDeleteResult -> {
                val code = body.error?.code ?: throw PushException(-2, "Invalid result")
                return code == SubscrResultCode.OK
            }
            else -> {
                throw PushException(-2, "Invalid result")
            }
        }
    }

    /** Removes the channel from the user on the push server (deleteChannel under the name the manager calls). */
    suspend fun unsubscribe(userId: String, channelId: String): Boolean = deleteChannel(userId, channelId)

    /**
     * The barrier-free choice of the request options of the connection with this reconstruction
     * context.
     */
    suspend fun fetchBaimEnabled(ctxRecon: String): Boolean =
        optionsHandlersProvider.invoke(ConnectionRequest2.RequestFactory.fromReconstructionKey(ctxRecon)).isBarrierfree()

    /**
     * Sends the channel's current fields through buildChannelUpdate and returns the channel as the
     * server echoes it back. A non-OK update code throws "Result error" inside toChannel.
     */
    suspend fun updateChannel(userId: String, channel: Channel): Channel {
        val body: ServiceRequest = buildChannelUpdate(userId, channel)
        val response = this.request(body)
        if (response.entries.isEmpty()) {
            throw PushException(-2, "Empty result")
        }
        checkServiceStatus(response)
        return toChannelFromResponse(response)
    }

    /**
     * Uses the same SUBSCR_CHANNEL_UPDATE request as updateChannel, so checking a channel also
     * writes the channel's current fields to the server.
     */
    suspend fun isChannelSubscribed(userId: String, channel: Channel): Boolean {
        val request =  buildChannelUpdate(userId, channel)
        val response = this.request(request)
        if (response.entries.isEmpty()) {
            throw PushException(-2, "Empty result")
        }
        checkServiceStatus(response)
        // The first SubscrChannelUpdateResult among the entries is used, and other body types are
        // ignored. If there is none, the method returns false.
        val item =  response.entries.map { it.body } .firstOrNull { it is SubscrChannelUpdateResult }
        val result = item as? SubscrChannelUpdateResult
        if (result != null) {
            val error = result.error
            // A missing channel or user throws with code -10 or -9 so callers can tell these cases
            // apart. Every other non-OK code just yields false.
            if (error.code != SubscrResultCode.OK) {
                if (error.errorCode == ErrorCode.NO_SUCH_CHANNEL || error.errorCode == ErrorCode.NO_SUCH_USER) {
                    throw buildServiceError(error, "Result error")
                }
            }
            return error.code == SubscrResultCode.OK
        }

        return false
    }

    /**
     * Creates a subscription, or updates it when the abo already has an id, and returns the
     * subscription id from the server. Exactly one of the four nullable payloads below is filled,
     * chosen by the abo's runtime type, and the others are sent as null. Any other PushAbo type
     * throws HciException before a request is built.
     */
    suspend fun createSubscription(userId: String, abo: PushAbo, channels: ArrayList<Channel>): String {
        var connection: ConnectionSubscription? = null
        var interval: IntervalSubscription? = null
        var journey: HciSubscrJourney? = null
        var filter: FilterSubscription? = null
        when (abo) {
            is IntervalPushAbo -> {
                // parseMonitorFlags throws IllegalArgumentException for a flag string that matches
                // no MonitorFlag value.
                val monitorFlags = parseMonitorFlags(abo)
                interval = buildIntervalRequest(abo, monitorFlags)
            }
            is JourneyPushAbo -> {
                val monitorFlags = parseMonitorFlags(abo)
                val notifySettings = toNotifySettings(abo)
                // A journey subscription needs a departure time. Its date is the first service day
                // and its time of day is sent as departureTimeText.
                val departureTime = abo.journeyDepartureTime
                    ?: throw IllegalArgumentException("departure time must not be null")
                val serviceDays = SubscriptionDays(beginDate = HciUtils.formatDate(departureTime))
                // A repeating subscription runs until the timetable end, which may be null, and
                // carries a per-date bitfield from buildWeekdayBitfield. A single trip has equal
                // begin and end dates.
                if (abo.isRepetitionSet) {
                    val timetableEnd = abo.timetableEnd
                    serviceDays.endDate = if (timetableEnd != null) HciUtils.formatDate(timetableEnd) else null
                    serviceDays.selectedDays = buildWeekdayBitfield(abo)
                } else {
                    serviceDays.endDate = HciUtils.formatDate(departureTime)
                }
                // The server identifies the trip by the journey handle id, so a journey without a
                // handle cannot be subscribed.
                val jid = abo.journey.handle?.id
                    ?: throw IllegalArgumentException("journey handle data is required")
                val departureLocation = abo.journeyDepartureLocation?.let { HciLocationConverter.toHciLocation(it) }
                val departureTimeText = HciUtils.formatTime(departureTime, true)
                val arrivalTime = abo.journeyArrivalTime
                // The arrival time is formatted with the departure time as its reference, and
                // stays null when the abo has no arrival time.
                val arrivalTimeText = if (arrivalTime != null) {
                    HciUtils.formatTimeWithOffset(arrivalTime, departureTime, true)
                } else {
                    null
                }
                val arrivalLocation = abo.journeyArrivalLocation?.let { HciLocationConverter.toHciLocation(it) }
                // The arguments are positional, so their order must match HciSubscrJourney's
                // constructor.
                journey = HciSubscrJourney(
                    serviceDays,
                    jid,
                    arrivalLocation,
                    departureLocation,
                    notifySettings,
                    monitorFlags,
                    null,
                    arrivalTimeText,
                    departureTimeText,
                    null,
                    0,
                    null
                )
            }
            is ConnectionPushAbo -> {
                val monitorFlags = parseMonitorFlags(abo)
                val notifySettings = toNotifySettings(abo)
                // The subscription date is taken from the request parameters' dateTime and is
                // required, just like the departure time of a journey.
                val date = abo.reqParams.dateTime?.let { DateTimeConversions.fromDateTime(it) }
                    ?: throw IllegalArgumentException("connection date must not be null")
                val serviceDays = SubscriptionDays(beginDate = HciUtils.formatDate(date))
                // This follows the same repeating-versus-single-day rule as the journey branch,
                // with the connection date in place of the departure time.
                if (abo.isRepetitionSet) {
                    val timetableEnd = abo.timetableEnd
                    serviceDays.endDate = if (timetableEnd != null) HciUtils.formatDate(timetableEnd) else null
                    serviceDays.selectedDays = buildWeekdayBitfield(abo)
                } else {
                    serviceDays.endDate = HciUtils.formatDate(date)
                }
                // The connection is identified to the server only by its reconstruction key, so a
                // connection without one cannot be subscribed.
                val ctxRecon = abo.connection.reconstructionKey
                    ?: throw IllegalArgumentException("reconstruction key must not be null")
                val subscription = ConnectionSubscription(
                    serviceDays,
                    ctxRecon,
                    emptyList(),
                    notifySettings,
                    monitorFlags,
                    null,
                    null,
                    null,
                    null,
                    false,
                    10,
                    false,
                    null,
                    false
                )
                // these fields are only sent to servers supporting the given version
                Lookups.setIfSupported(false, { subscription.gatedFlag = it }, "HCSS.1.10")
                Lookups.setIfSupported(10, { subscription.gatedLimit = it }, "HCSS.1.10")
                Lookups.setIfSupported(false, { subscription.gatedSwitch = it }, "HCSS.1.10")
                connection = subscription
            }
            is PidPushAbo -> {
                // The PID subscription is a filter subscription that includes trips whose PID
                // filter value equals the abo's nodeId.
                val pidFilter = JourneyFilter(
                    type = JourneyFilterType.PID,
                    mode = JourneyFilterMode.INC,
                    value = abo.nodeId
                )
                // The subscription has no end date. Its weekdays are sent as a string of '1' and
                // '0' characters built by toBitfield, one per element of selectedWeekdays.
                val serviceDays = SubscriptionDays(
                    beginDate = HciUtils.formatDate(DateTime(0)),
                    selectedWeekdays = toBitfield(abo.selectedWeekdays)
                )
                // Times are set only when a begin time exists, and an end time only together with
                // a begin time. The end is formatted with the begin as its reference.
                val beginTime = abo.intervalBegin
                if (beginTime != null) {
                    serviceDays.beginTime = HciUtils.formatTime(beginTime, false)
                    val endTime = abo.intervalEnd
                    if (endTime != null) {
                        serviceDays.endTime = HciUtils.formatTimeWithOffset(endTime, beginTime, false)
                    }
                }
                filter = FilterSubscription(filters = listOf(pidFilter), serviceDays = serviceDays)
            }
            else -> throw HciException("Push Type not Supported")
        }

        // A Channel's userId holds the server channel id, since toChannel fills userId from
        // SubscriptionChannel.id. That value is what is sent back here.
        val channelPayloads = channels.map { item -> SubscriptionChannel(id = item.userId) }

        // A non-empty id marks a subscription already known to the server, so SUBSCR_UPDATE is
        // sent. An empty id creates a new one. toInt throws NumberFormatException for a
        // non-numeric id.
        val serviceRequest = if (abo.id != "") {
            val subscriptionId = abo.id.toInt()
            // toReducedFlag gives 1 for a single connection, 0 for a repeating connection or any
            // interval subscription, and null for other types.
            val reduced = toReducedFlag(abo)
            // shouldUpdate gives the provider's barrier-free choice for PushAboBaim types and
            // false for all others. The value is sent as the baim flag.
            val baimEnabled = shouldUpdate(abo)
            ServiceRequest(
                request = SubscrUpdateRequest(
                    subscriptionId,
                    userId,
                    channelPayloads,
                    connection,
                    interval,
                    journey,
                    filter,
                    baimEnabled,
                    reduced
                ),
                method = ServiceMethod.SUBSCR_UPDATE,
                options = defaultOptions()
            )
        } else {
            val reduced = toReducedFlag(abo)
            val baimEnabled = shouldUpdate(abo)
            // SubscrCreateRequest takes one more positional argument than SubscrUpdateRequest,
            // passed here as the null between journey and filter.
            ServiceRequest(
                request = SubscrCreateRequest(
                    userId,
                    channelPayloads,
                    connection,
                    interval,
                    journey,
                    null,
                    filter,
                    baimEnabled,
                    reduced
                ),
                method = ServiceMethod.SUBSCR_CREATE,
                options = defaultOptions()
            )
        }

        // extractChannelId accepts either a SubscrUpdateResult or a SubscrCreateResult in the
        // first entry, so both branches share it.
        val response = this.request(serviceRequest)
        return extractChannelId(response)
    }

    /**
     * Sends a user update with empty channel lists and every optional field null or false, then
     * returns the user id that the server echoes back.
     */
    suspend fun updateUser(userId: String): String {
        val request = SubscrUserUpdateRequest(
            userId = userId,
            availableChannels = emptyList<SubscriptionChannel>(),
            channels = emptyList<SubscriptionChannel>()
        ).apply {
            hysteresis = null
            getDetails = false
            language = null
            pauseBegin = null
            pauseEnd = null
        }

        // No empty or status check is made here. extractUserId reads only the first entry and
        // throws "Invalid result" when it is absent or of another type.
        val response = this.request(
            ServiceRequest(
                request = request,
                method = ServiceMethod.SUBSCR_USER_UPDATE,
                options = defaultOptions(),
                id = "0"
            )
        )

        return extractUserId(response)
    }

    /**
     * Returns the user's channels from the first entry's SubscrUserDetailsResult. A non-OK code
     * throws, with -10 or -9 for a missing channel or user.
     */
    suspend fun getUserDetails(userId: String): List<Channel> {
        val request = ServiceRequest(
            request = SubscrUserDetailsRequest(
                userId = userId
            ),
            method = ServiceMethod.SUBSCR_USER_DETAILS,
            options = defaultOptions(),
            id = "0"
        )
        val response = this.request(request)
        if (response.entries.isEmpty()) {
            throw PushException(-2, "Empty result")
        }
        checkServiceStatus(response)

        val body =  response.entries.firstOrNull()?.body
        when (body) {
            is SubscrUserDetailsResult -> {
                if (body.error.code != SubscrResultCode.OK) {
                    throw buildServiceError(body.error, "Result error")
                }
                // Missing data or items give an empty list instead of an error. toChannel can
                // still throw for a channel kind or type name the app enums lack.
                return body.data?.items?.map { toChannel(it) }?.toMutableList() ?: ArrayList()
            }
            else -> {
                throw PushException(-2, "Invalid result")
            }
        }
    }

    /**
     * Returns the ids of all the user's subscriptions as strings. The order is connection, then
     * interval, journey, RSS and filter ids, and duplicates are not removed.
     */
    suspend fun searchChannelInfo(property: String): List<String> {
        val requests = arrayOf(
            ServiceRequest(
                request = SubscrSearchRequest(
                    userId = property
                ),
                method = ServiceMethod.SUBSCR_SEARCH,
                options = defaultOptions(),
                id = "0"
            )
        )
        val response = this.request(*requests)
        if (response.entries.isEmpty()) {
            throw PushException(-2, "Empty result")
        }
        checkServiceStatus(response)
        // The first SubscrSearchResult among all entries is used, wherever it stands. When there
        // is none the call fails with "Invalid result".
        val result = response.entries.map { it.body }.firstOrNull { it is SubscrSearchResult } as? SubscrSearchResult
            ?: throw PushException(-2, "Invalid result")
        if (result.error.code != SubscrResultCode.OK) {
            throw buildServiceError(result.error, "Result error")
        }
        return ArrayList<String>().apply {
            addAll(result.connectionSubscriptions.map { item -> item.id.toString() })
            addAll(result.intervalSubscriptions.map { item -> item.id.toString() })
            addAll(result.journeySubscriptions.map { item -> item.id.toString() })
            addAll(result.rssSubscriptions.map { item -> item.id.toString() })
            addAll(result.filterSubscriptions.map { item -> item.id.toString() })
        }
    }

    /**
     * Sends one batch made of a search request plus one details request for each string in
     * channels. Each string is parsed as an int id, and a non-numeric value throws
     * NumberFormatException before anything is sent. customerId travels as the options of every
     * details request. Only the details results are read, so the search entry affects the result
     * only through the status check.
     */
    suspend fun searchPushChannels(
        property: String,
        channels: List<String>,
        customerId: String?
    ): PushSubscriptionsResult {
        val requests = mutableListOf(
            ServiceRequest(
                request = SubscrSearchRequest(
                    userId = property
                ),
                method = ServiceMethod.SUBSCR_SEARCH,
                options = defaultOptions()
            )
        )
        channels.forEach { channelId ->
            requests.add(
                ServiceRequest(
                    request = SubscrDetailsRequest(
                        id = channelId.toInt(),
                        userId = property,
                        options = customerId,
                        channelType = DeviceType.UNDEF
                    ),
                    method = ServiceMethod.SUBSCR_DETAILS,
                    options = defaultOptions()
                )
            )
        }
        val response = this.request(*requests.toTypedArray())
        if (response.entries.isEmpty()) {
            throw PushException(-2, "Empty result")
        }
        checkServiceStatus(response)

        val abos = ArrayList<PushAbo>()
        val rssSubscriptions = ArrayList<RssSubscriptionInfo>()
        // Collects the SubscrDetailsResult bodies in response order and skips every other body
        // type, such as the search result.
        val items = buildList<SubscrDetailsResult> {
            response.entries
                .forEach { subscriptions ->
                    subscriptions.body
                        .let { it as? SubscrDetailsResult }
                        ?.let { this += it }
                }
        }
        for (item in items) {
            val error = item.error

            // One failed details result aborts the whole call, discarding the subscriptions
            // already converted.
            if (error.code != SubscrResultCode.OK) {
                throw buildServiceError(error, "Result error")
            }
            val details = item.item
            // buildPushAbo gives null for details it cannot map, for example a pure RSS
            // subscription. Only mapped abos get their id, status and subscribed channel ids.
            val pushAbo = details
                ?.let { abo ->
                    buildPushAbo(abo)?.apply {
                        this.id = abo.id.toString()
                        this.status = mapStatus(abo.status)
                        this.subscribedChannelIds = abo.channels.map { channel ->
                            channel.id
                        }.toMutableList()

                        // The baim flag is only ever switched on here. A false flag leaves the
                        // abo's own default untouched.
                        if( abo.baim  && this is PushAboBaim) {
                            this.setBaimEnabled(true)
                        }
                    }
                }
            if (pushAbo != null) {
                abos.add(pushAbo)
            }
            // RSS data is checked independently of pushAbo and collected separately as address
            // plus subscription id.
            val rss = details?.rss
            if (details != null && rss != null) {
                val subscriptionId = details.id.toString()
                val info = RssSubscriptionInfo()
                info.address = rss.rssAddress
                info.subscriptionId = subscriptionId
                rssSubscriptions.add(info)
            }
        }
        return PushSubscriptionsResult(abos, rssSubscriptions)
    }

    /**
     * Deletes one subscription and returns its id when the first SubscrDeleteResult among the
     * entries has an OK code. Every other outcome, including an empty response, returns null
     * instead of throwing. Only a non-numeric subscriptionId throws, as NumberFormatException.
     */
    suspend fun deleteSubscription(userId: String, subscriptionId: String): String? {
        val request = ServiceRequest(
            request = SubscrDeleteRequest(
                subscrId = subscriptionId.toInt(),
                userId = userId
            ),
            method = ServiceMethod.SUBSCR_DELETE,
            options = defaultOptions()
        )
        val response = this.request(request)
        val result = response.entries.map { it.body }
            .firstOrNull { it is SubscrDeleteResult } as? SubscrDeleteResult
        return result?.takeIf { it.error.code == SubscrResultCode.OK }?.id?.toString()
    }

    /** Sets the status of the subscription on the push server, such as paused by the user. */
    suspend fun updateStatus(userId: String, subscriptionId: String, status: StatusEnum) {
        // Only the entry count and entry statuses are checked. The body's own result code is not
        // inspected.
        val response = this.request(
            ServiceRequest(
                request = SubscrStatusRequest(subscrId = subscriptionId.toInt(), userId = userId, status = status),
                method = ServiceMethod.SUBSCR_STATUS,
                options = defaultOptions()
            )
        )
        if (response.entries.isEmpty()) {
            throw PushException(-2, "Empty result")
        }
        checkServiceStatus(response)
    }

    /**
     * Deletes several subscriptions in one batch, numbering the requests "0", "1", and so on in
     * iteration order. A non-numeric id throws NumberFormatException before the batch is sent.
     */
    suspend fun deleteSubscriptions(userId: String, ids: Iterable<String>) {
        ids
            .mapIndexed { index, id ->
                ServiceRequest(
                    request = SubscrDeleteRequest(
                        subscrId = id.toInt(),
                        userId = userId
                    ),
                    method = ServiceMethod.SUBSCR_DELETE,
                    options = defaultOptions(),
                    id = index.toString()
                )
            }.toTypedArray<ServiceRequest>()
            .let {
                this.request(*it)
            }.let { response ->
                if (response.entries.isEmpty()) {
                    throw PushException(-2, "Empty result")
                }
                checkServiceStatus(response)

                // every entry must be a successful delete result
                for (entry in response.entries) {
                    // A body of another type casts to null, and null differs from OK, so it fails
                    // the call just like a non-OK code.
                    val result = entry.body as? SubscrDeleteResult
                    if (result?.error?.code != SubscrResultCode.OK) {
                        throw PushException(-2, "Result error")
                    }
                }
            }
    }


    /**
     * Deletes the user and succeeds only when the first entry is a SubscrUserDeleteResult with an
     * OK code. A missing error object also throws "Result error".
     */
    suspend fun deleteUser(userId: String) {
        val request = ServiceRequest(
            request = UserDeleteRequest(
                userId = userId
            ),
            method = ServiceMethod.SUBSCR_USER_DELETE,
            options = defaultOptions(),
            id = "0"
        )
        val response = this.request(request)
        if (response.entries.isEmpty()) {
            throw PushException(-2, "Empty result")
        }
        checkServiceStatus(response)

        val body =  response.entries.firstOrNull()?.body
        when (body) {
            is SubscrUserDeleteResult -> {
                if (body.error?.code != SubscrResultCode.OK) {
                    throw PushException(-2, "Result error")
                }
            }
            else -> {
                throw PushException(-2, "Result error")
            }
        }
    }

    /**
     * Updates an interval subscription either to snooze it for today or to reactivate it. With
     * cancelNextDay true the status becomes SNOOZED_TODAY and the pause end from the abo's
     * pauseLimit is kept. With false the status becomes ACTIVE and the pause end is cleared. The
     * returned Boolean follows the same scheme as isChannelSubscribed.
     */
    suspend fun updateSubscription(
        userId: String,
        cancelNextDay: kotlin.Boolean,
        abo: IntervalPushAbo,
        channels: ArrayList<Channel>
    ): Boolean {
        val monitorFlags = parseMonitorFlags(abo)
        // The full interval payload is rebuilt from the abo, so location, time and filter changes
        // are sent along with the status.
        val days: IntervalSubscription = buildIntervalRequest(abo, monitorFlags)
        if (!cancelNextDay) {
            days.serviceDays.pauseEnd = null
        }

        val id = abo.id.toInt()
        val channelPayloads = channels
            .map { item ->
                SubscriptionChannel(
                    id = item.userId
                )
            }
        val status = if (cancelNextDay) StatusEnum.SNOOZED_TODAY else StatusEnum.ACTIVE

        val allow: kotlin.Boolean = shouldUpdate(abo)

        val request: SubscrUpdateRequest = SubscrUpdateRequest(
            subscrId = id,
            userId = userId,
            channels = channelPayloads,
            intvlSubscr = days,
            baim = allow,
            reduced = null,
            status = status
        )

        val response = this.request(
            ServiceRequest(
                request = request,
                method = ServiceMethod.SUBSCR_UPDATE,
                options = defaultOptions()
            )
        )

        if (response.entries.isEmpty()) {
            throw PushException(-2, "Empty result")
        }
        checkServiceStatus(response)

        // The first SubscrUpdateResult decides the result. A missing channel or user throws,
        // another non-OK code gives false, and no such entry at all gives false.
        for (entry in response.entries) {
            val body = entry.body as? SubscrUpdateResult
            if (body != null) {
                val error = body.error
                if (error.code != SubscrResultCode.OK) {
                    if (error.errorCode == ErrorCode.NO_SUCH_CHANNEL || error.errorCode == ErrorCode.NO_SUCH_USER) {
                        throw buildServiceError(error, "Result error")
                    }
                }
                return error.code == SubscrResultCode.OK
            }
        }

        return false;
    }

    /**
     * Builds the interval payload shared by createSubscription and updateSubscription. A repeating
     * subscription starts at DateTime(0), has no end date and carries a weekday bitfield. A single
     * one covers only the request's date, which must be set.
     */
    private suspend fun buildIntervalRequest(abo: IntervalPushAbo, monitorFlags: List<MonitorFlag>): IntervalSubscription {
        val serviceDays: SubscriptionDays
        if (abo.isRepetitionSet) {
            serviceDays = SubscriptionDays(
                beginDate = HciUtils.formatDate(DateTime(0)),
                selectedWeekdays = toBitfield(abo.selectedWeekdays)
            )
        } else {
            val date = abo.reqParams.dateTime?.let { DateTimeConversions.fromDateTime(it) }
                ?: throw IllegalArgumentException("connection date must not be null")
            serviceDays = SubscriptionDays(
                beginDate = HciUtils.formatDate(date),
                endDate = HciUtils.formatDate(date)
            )
        }
        // The pause end is written without a zone suffix. buildPushAbo strips a trailing "Z"
        // before parsing it back.
        serviceDays.pauseEnd = abo.pauseLimit?.format("yyyy-MM-dd'T'HH:mm:ss")

        val reqParams = abo.reqParams
        val options = optionsHandlersProvider.invoke(abo.reqParams)
        // the journey filters that a trip search of the request sends
        val journeyFilters = RequestOptionsBuilder.FilterBuilder.journeyFilters(reqParams, options)

        // The window length comes from minutesSince between the interval bounds and is sent as
        // duration. buildPushAbo restores it as intervalMinutes.
        val duration = abo.intervalEnd.minutesSince(abo.intervalBegin).toInt()
        // Start and target must be set on the request parameters, or the !! throws
        // NullPointerException. The arrival location comes from the target and the departure
        // location from the start.
        val arrLoc = HciLocationConverter.toHciLocation(reqParams.target!!)
        val depLoc = HciLocationConverter.toHciLocation(reqParams.start!!)
        val time = HciUtils.formatTime(abo.intervalBegin, true)
        val viaLocations = reqParams.vias.map { HciLocationConverter.toHciLocation(it) }
        return IntervalSubscription(
            arrLoc = arrLoc,
            depLoc = depLoc,
            serviceDays = serviceDays,
            duration = duration,
            time = time,
            jnyFltrL = journeyFilters,
            monitorFlags = monitorFlags,
            viaLocL = viaLocations
        )
    }

    /**
     * Despite its name, this returns the baim flag sent with a subscription. It is true only for
     * PushAboBaim abos whose request options are barrier-free, and calls the suspend provider each
     * time.
     */
    private suspend fun shouldUpdate(abo: PushAbo): Boolean {
        if (abo !is PushAboBaim) {
            return false
        }
        val reqParams = abo.reqParams
        return optionsHandlersProvider.invoke(reqParams).isBarrierfree()
    }

    companion object {
        const val DEFAULT = 0

        /**
         * Each call creates a new RequestOptions with the GPA properties, so no request shares or
         * alters another's options.
         */
        private fun defaultOptions(): RequestOptions {
            return RequestOptions().apply {
                properties = RequestProperty.GPA
            }
        }

        /**
         * A notifyDepartureWithoutRTMin of -1 is sent as null. applyNotifySettings turns null back
         * into -1, so -1 survives a round trip through the server.
         */
        private fun toNotifySettings(abo: PushAbo): NotifySettings {
            val initialDelay = abo.notifyInitialDelay
            val leadTime = abo.notifyLeadTime
            val withoutRT = abo.notifyDepartureWithoutRTMin.takeIf { it != -1 }

            return NotifySettings(
                minDeviationInterval = initialDelay,
                notificationStart = leadTime,
                notifyDepartureWithoutRT = withoutRT
            )
        }

        private fun applyNotifySettings (abo: PushAbo, notifySettings: NotifySettings) {
            // When the server omits a setting, the defaults are a lead time of 20, an initial
            // delay of 5 and -1 for departures without real-time data.
            abo.notifyLeadTime = notifySettings.notificationStart ?: 20
            abo.notifyInitialDelay = notifySettings.minDeviationInterval ?: 5
            abo.notifyDepartureWithoutRTMin = notifySettings.notifyDepartureWithoutRT ?: -1
        }

        /**
         * For example, a one-off ConnectionPushAbo gives 1, a repeating one gives 0, an
         * IntervalPushAbo gives 0, and a journey or PID abo gives null.
         */
        private fun toReducedFlag(abo: PushAbo): Int? {
            return when (abo) {
                is ConnectionPushAbo -> if (!abo.isRepetitionSet) 1 else 0
                is IntervalPushAbo -> 0
                else -> null
            }
        }

        /**
         * Only the first entry is read. A missing entry or a non-OK status throws "missing
         * result". Otherwise the created or updated id is returned as a string when its code is
         * OK, and a failure throws with the server's error message.
         */
        private fun extractChannelId(response: ServiceResponse): String {
            val entry = response.entries.firstOrNull()
            val item = entry?.body
            if (entry?.status != ResponseStatus.OK) {
                throw PushException(-2, "missing result")
            }
            return when (item) {
                is SubscrUpdateResult -> {
                    return (if (item.error.code == SubscrResultCode.OK) item.id.toString() else null) ?: throw this.buildServiceError(item.error, item.error.message)
                }
                is SubscrCreateResult -> {
                    return (
                        if (item.error.code == SubscrResultCode.OK) item.id.toString() else null
                    )
                        ?: throw this.buildServiceError(item.error, item.error.message)
                }
                else -> {
                    throw PushException(-2, "missing result")
                }
            }
        }

        /**
         * Joins the flags' value strings with commas and no spaces, in list order, for
         * addMonitorFlags. parseMonitorFlags does the reverse by uppercasing each string and
         * matching it against the values.
         */
        private fun joinFlags(intervalFlags: List<MonitorFlag>):String {
            return intervalFlags.joinToString(separator = ",") { item -> item.value }
        }

        private fun toBitfield(days: BooleanArray): String {
            return days.joinToString("") { if (it) "1" else "0" }
        }

        /**
         * Builds one character per timetable day, from the subscription start up to the last
         * selectable day. A day is '1' only if the timetable allows it and its weekday is
         * selected. The weekday index is the day's daysSinceReference modulo 7, so
         * selectedWeekdays must use that same numbering. A ScheduledPushAbo that is not a PushAbo
         * throws "SelectedWeekdays not available".
         */
        private fun buildWeekdayBitfield(abo: ScheduledPushAbo): String {
            val selectableWeekdays = abo.selectableWeekdaysBitfield
                ?: throw HciException("Bitfield not available")
            val timetableBegin = abo.timetableBegin
                ?: throw HciException("TimetableBegin not available")
            val selectedWeekdays = (abo as? PushAbo)?.selectedWeekdays
                ?: throw HciException("SelectedWeekdays not available")
            val aboStartDate = abo.aboStartDate
            // The offset counts from timetableBegin to the subscription's start, so the emitted
            // bitfield begins on the start day. With no start date, DateTime(0), the current date,
            // is used; both callers throw before a missing start date gets here.
            val startOffset = (aboStartDate ?: DateTime(0)).daysSinceReference() - timetableBegin.daysSinceReference()
            // For example, with 10 selectable days and a start offset of 2, days 2 to 9 are
            // emitted, giving 8 characters. An offset at or beyond the size gives an empty string.
            val days = (startOffset until selectableWeekdays.size).map { day ->
                val weekday = (timetableBegin.daysSinceReference() + day) % 7
                selectableWeekdays[day] && selectedWeekdays[weekday]
            }
            return toBitfield(days.toBooleanArray())
        }

        /**
         * Reverses buildWeekdayBitfield: character i describes the date beginDate plus i days, so
         * it maps to weekday (beginDate modulo 7 + i) modulo 7. For example, a begin date with
         * daysSinceReference 10 gives offset 3, and "0110000" then marks weekdays 4 and 5. A null
         * selectedDays leaves all seven false.
         */
        private fun parseSubscriptionDays(days: SubscriptionDays): BooleanArray {
            val offset = HciUtils.parseDate(days.beginDate).daysSinceReference() % 7
            val counts = IntArray(7)
            val selectedDays = days.selectedDays
            val length = selectedDays?.length ?: 0
            for (i in 0 until length) {
                val index = (i + offset) % 7
                val char = selectedDays?.getOrNull(i)
                if (char != null && char == '1') {
                   counts[index]++
                }
            }
            val result = ArrayList<Boolean>(7)
            for (i in 0 until 7) {
                // A weekday counts as selected when it is set on at least one date. With a
                // single week, for example "1000000", only the weekday of its first day becomes true.
                result.add(counts[i] > 0)
            }
            return result.toBooleanArray()

        }

        /**
         * Reads at most the first seven characters, treating only '1' as selected. A shorter
         * string such as "101" gives a three-element array, and null gives seven false values.
         */
        private fun parseWeekdays(s: String?) = s
            ?.take(7)
            ?.map { it == '1' }
            ?.toBooleanArray()
            ?: BooleanArray(7)

        /**
         * Turns server subscription details into an app-side abo. The checks run in a fixed order,
         * connection, interval, journey and then filter, and the first non-null part decides the
         * type. Details with only RSS data, or a filter without a PID filter, give null.
         */
        private fun buildPushAbo(details: SubscriptionDetails): PushAbo? {
            val connection = details.connection
            if (connection != null) {
                // the subscription's date is the first of its service days
                val reqParams = ConnectionRequest2.Builder(ConnectionRequest2.RequestFactory.fromReconstructionKey(connection.ctxRecon))
                    .apply { setDate(HciUtils.parseDate(connection.serviceDays.beginDate).toLocalDateTime()) }.build()
                // Only the reconstruction-key request and the date are restored. The connection
                // object passed in is ConnectionDefaults.connection, not data from the server.
                val abo = ConnectionPushAbo(ConnectionDefaults.connection, reqParams)
                abo.selectedWeekdays = parseSubscriptionDays(connection.serviceDays)
                abo.addMonitorFlags(joinFlags(connection.monitorFlags))
                val notifySettings = connection.notifySettings
                if (notifySettings != null) {
                    applyNotifySettings(abo, notifySettings)
                }
                return abo
            }
            val interval = details.interval
            if (interval != null) {
                val start = HciLocationConverter.toLocation(interval.depLoc, null)
                val target = HciLocationConverter.toLocation(interval.arrLoc, null)
                val maxVias = MainConfig.instance.maxVias()
                // The array has maxVias slots. Server vias beyond that count are dropped, and
                // filterNotNull removes the slots left empty.
                val vias = arrayOfNulls<Location>(maxVias)
                for (i in 0 until MainConfig.instance.maxVias()) {
                    val viaLocations = interval.viaLocL
                    if (i < viaLocations.size) {
                        vias[i] = HciLocationConverter.toLocation(viaLocations[i], null)
                    }
                }
                val serviceDays = interval.serviceDays
                // The interval start is rebuilt from the first service day plus the subscription's
                // time string.
                val date = HciUtils.parseDateTime(serviceDays.beginDate, interval.time)
                val builder = ConnectionRequest2.Builder(null)
                builder.setStart(start)
                builder.target = target
                builder.setVias(vias.filterNotNull())
                builder.setDate(date.toLocalDateTime())
                builder.intervalMinutes = interval.duration
                val filters = ArrayList<PushJourneyFilter>()
                for (filter in interval.jnyFltrL) {
                    // Filter type and mode are stored as their toString forms, together with the
                    // index and value.
                    val type = filter.type.toString()
                    val mode = filter.mode.toString()
                    filters.add(PushJourneyFilter(filter.idx, type, mode, filter.value, null))
                }
                builder.filters = filters
                val abo = IntervalPushAbo(builder.build())
                abo.selectedWeekdays = parseWeekdays(serviceDays.selectedWeekdays)
                abo.addMonitorFlags(joinFlags(interval.monitorFlags))
                val endDate = serviceDays.endDate
                val pauseLimit = serviceDays.pauseEnd
                if (endDate != null) {
                    abo.endDate = HciUtils.parseDate(endDate)
                }
                if (pauseLimit != null) {
                    // The trailing "Z" is removed so the value parses in the same form
                    // buildIntervalRequest wrote it.
                    abo.pauseLimit = DateTime.parse(pauseLimit.replace("Z", ""))
                }
                val notifySettings = interval.notifySettings
                if (notifySettings != null) {
                    applyNotifySettings(abo, notifySettings)
                }
                return abo
            }
            val journey = details.journey
            if (journey != null) {
                // The journey object comes from Journey.createSample; the server's trip id is kept
                // in journeyId.
                val abo = JourneyPushAbo(Journey.createSample())
                abo.journeyId = journey.jid
                val serviceDays = journey.serviceDays
                abo.journeyDepartureTime = HciUtils.parseDateTime(serviceDays.beginDate, journey.depTime)
                val departureLocation = journey.depLoc
                if (departureLocation != null) {
                    abo.journeyDepartureLocation = HciLocationConverter.toLocation(departureLocation, null)
                }
                val day = HciUtils.parseDate(serviceDays.beginDate).daysSinceReference()
                val arrivalTime = journey.arrTime
                // The arrival string minus its last two characters is parsed as an integer, so
                // "083000" gives 830. A null arrival gives 0, and an unparsable string is logged
                // and gives -1. That integer is passed to DateTime with the begin day.
                val minutes = try {
                    arrivalTime?.dropLast(2)?.toInt() ?: 0
                } catch (e: NumberFormatException) {
                    Log.i("HciUtils", e.javaClass.toString() + " on converting time '" + arrivalTime + "'", e)
                    -1
                }
                abo.journeyArrivalTime = DateTime(day, minutes)
                val arrivalLocation = journey.arrLoc
                if (arrivalLocation != null) {
                    abo.journeyArrivalLocation = HciLocationConverter.toLocation(arrivalLocation, null)
                }
                abo.selectedWeekdays = parseSubscriptionDays(serviceDays)
                abo.addMonitorFlags(joinFlags(journey.monitorFlags))
                val notifySettings = journey.notifySettings
                if (notifySettings != null) {
                    applyNotifySettings(abo, notifySettings)
                }
                return abo
            }
            val filterSubscription = details.filter
            if (filterSubscription != null) {
                val filters = filterSubscription.filters
                if (filters.any { it.type == JourneyFilterType.PID }) {
                    // Only the first filter whose type is PID supplies the nodeId. Any other
                    // filters in the list are not carried over.
                    val abo = PidPushAbo()
                    val serviceDays = filterSubscription.serviceDays
                    if (serviceDays != null) {
                        val endDate = serviceDays.endDate
                        abo.endDate = if (endDate != null) HciUtils.parseDate(endDate) else null
                        abo.selectedWeekdays = parseWeekdays(serviceDays.selectedWeekdays)
                        val beginTime = serviceDays.beginTime
                        val endTime = serviceDays.endTime
                        // The interval times are restored only when both are present, each parsed
                        // against the date string "0".
                        if (beginTime != null && endTime != null) {
                            abo.intervalBegin = HciUtils.parseDateTime("0", beginTime)
                            abo.intervalEnd = HciUtils.parseDateTime("0", endTime)
                        }
                    }
                    abo.nodeId = filters.firstOrNull { it.type == JourneyFilterType.PID }?.value
                    return abo
                }
            }
            return null
        }

        /**
         * Every known server status maps to the app status of the same name. A null or unlisted
         * status becomes NONE.
         */
        private fun mapStatus(status: StatusEnum?): PushAbo.Status {
            return when (status) {
                StatusEnum.ACTIVE -> PushAbo.Status.ACTIVE
                StatusEnum.DEACTIVATED_BY_USER -> PushAbo.Status.DEACTIVATED_BY_USER
                StatusEnum.END_OF_MONITORING -> PushAbo.Status.END_OF_MONITORING
                StatusEnum.EXPIRED -> PushAbo.Status.EXPIRED
                StatusEnum.INVALID -> PushAbo.Status.INVALID
                StatusEnum.MONITORING -> PushAbo.Status.MONITORING
                StatusEnum.NOT_MATCHING -> PushAbo.Status.NOT_MATCHING
                StatusEnum.SNOOZED_TODAY -> PushAbo.Status.SNOOZED_TODAY
                StatusEnum.NONE -> PushAbo.Status.NONE
                else -> PushAbo.Status.NONE
            }
        }

        /**
         * Returns the channel from a create or update result in the first entry. A non-OK code
         * turns the channel into null, and toChannel then throws "Result error".
         */
        private fun toChannelFromResponse(response: ServiceResponse): Channel {
            ensureNotEmpty(response)
            checkServiceStatus(response)
            val body = response.entries.firstOrNull()?.body
            when (body) {
                is SubscrChannelCreateResult -> return this.toChannel((body.channel?.takeIf { body.error.code == SubscrResultCode.OK }))
                is SubscrChannelUpdateResult -> return this.toChannel((body.channel?.takeIf { body.error.code == SubscrResultCode.OK }))
                else -> {
                    throw PushException(-2, "Invalid result")
                }
            }
        }

        private fun toChannel(channel: SubscriptionChannel?): Channel {
            // The lambda throws the PushException itself, so a null channel surfaces as
            // PushException -2 rather than IllegalArgumentException.
            requireNotNull(channel) { throw PushException(-2, "Result error" ) }
            // Kind, types and customer kinds are matched to the app enums by name with valueOf,
            // which throws IllegalArgumentException for a name the app enum lacks. A null
            // description or product id becomes an empty string.
            return Channel(
                userId = channel.id,
                description = channel.description ?: "",
                talnolorProductId = channel.talnolorProductId ?: "",
                kind = Channel.Kind.valueOf(channel.kind.name),
                types = channel.types.map { Channel.Type.valueOf(it.name) },
                pushCount = channel.pushCount,
                useBaim = channel.useBaim,
                customers = channel
                    .customers
                    .map {
                        Channel.Item(
                            kind = Channel.Item.Kind.valueOf(it.customerType.name),
                            value = it.customerId
                        )
                    }
            )
        }

        /**
         * A null flag list gives an empty list. Lowercase strings are accepted because each one is
         * uppercased before matching a MonitorFlag value.
         */
        private fun parseMonitorFlags(abo: PushAbo): List<MonitorFlag> {
            return abo.monitorFlags?.map { flag ->
                val value = flag.uppercase()
                MonitorFlag.entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Illegal value: $value")
            } ?: emptyList()
        }

        /**
         * Copies every channel field into an update request. Customer kinds, types and the channel
         * kind are matched to the server enums by comparing each value with the app enum's name,
         * and an unmatched name throws IllegalArgumentException before anything is sent.
         */
        private fun buildChannelUpdate(userId: String, channel: Channel) : ServiceRequest {

            val rawRequest =  ChannelUpdateRequest(
                userId = userId,
                channel = SubscriptionChannel(
                    id = channel.userId,
                    customers = channel.customers
                        .map { item ->
                            ChannelCustomer(
                                customerType = CustomerType.entries.firstOrNull { it.value == item.kind.name } ?: throw IllegalArgumentException("Illegal value: ${item.kind.name}"),
                                customerId = item.value
                            )
                        },
                    types = buildSubscriptionTypes(channel.types),
                    useBaim = channel.useBaim,
                    address = channel.address,
                    talnolorProductId = channel.talnolorProductId,
                    pushCount = channel.pushCount,
                    description = channel.description,
                    kind = DeviceType.entries.firstOrNull { iter -> iter.value == channel.kind.name } ?: throw IllegalArgumentException("Illegal value: ${channel.kind.name}")
                )
            )

            return ServiceRequest(
                request = rawRequest,
                method = ServiceMethod.SUBSCR_CHANNEL_UPDATE,
                options = defaultOptions(),
                id = "0"
            )
        }

        /**
         * Reads only the first entry. It accepts the result of a user update or a user create and
         * returns the user id only for an OK code, throwing through buildServiceError otherwise.
         */
        private fun extractUserId(response: ServiceResponse): String {
            val body =  response.entries.firstOrNull()?.body
            when (body) {
                is SubscrUserUpdateResult -> return body.takeIf { body.error.code == SubscrResultCode.OK }?.userId ?: throw buildServiceError(body.error, "")
                is SubscrUserCreateResult -> return body.takeIf { body.error.code == SubscrResultCode.OK }?.id ?: throw buildServiceError(body.error, "")
                else -> {
                    throw PushException(-2, "Invalid result")
                }
            }
        }

        /**
         * Maps the server error to a PushException code: -10 for a missing channel, -9 for a
         * missing user, and -2 with the given message for everything else.
         */
        private fun buildServiceError(error: ResultError, message: String? = ""): PushException {
            return when (error.errorCode) {
                ErrorCode.NO_SUCH_CHANNEL -> PushException(-10, "No such channel")
                ErrorCode.NO_SUCH_USER -> PushException(-9, "No such user")
                else -> PushException(-2, message)

            }
        }

        /**
         * Each app type is matched to the SubscriptionType whose value equals its name. An unknown
         * name throws IllegalArgumentException.
         */
        private fun buildSubscriptionTypes(types: List<Channel.Type>): ArrayList<SubscriptionType> {
            return types.map {
                SubscriptionType.entries.firstOrNull { iter -> iter.value == it.name } ?: throw IllegalArgumentException("Illegal value: ${it.name}")
            } as ArrayList<SubscriptionType>
        }

        /**
         * A single entry with a non-OK status fails the whole response, including batches where
         * every other entry succeeded.
         */
        private fun checkServiceStatus(response: ServiceResponse) {
            response.entries.forEach {
                if (it.status != ResponseStatus.OK) {
                    throw PushException(-2, "Service error")
                }
            }
        }

        /**
         * Used by toChannelFromResponse. The other methods repeat the same check inline.
         */
        private fun ensureNotEmpty(response: ServiceResponse) {
            if (response.entries.isEmpty()) {
                throw PushException(-2, "Empty result")
            }
        }

    }


}
