package talnolor

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.getResourceStringByName
import de.talnolor.utils.StringUtils
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.postEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The booking details of a stored booking (an entitlement whose bookingId names a usage on the
 * sales platform): reads the usage by its id (GET usage/{id}) and the operations its state offers
 * (BookingOperationsLoader) while the screen shows, and runs an operation through OperationRunner,
 * whose steps the screen's BookingActionHandler takes; a refused operation's message comes as
 * [messageEvent], and the booking is read again after each operation.
 */
open class BookingDetailsViewModel(application: Application, val bookingService: SpfService) :
    AndroidViewModel(application), RequirementHost {

    /** The entitlement whose booking is shown, as the booking navigation names it. */
    var entitlementId: String? = null
    private var usageId: String? = null
    var updateJob: Job? = null

    val loading = MutableLiveData(false)
    val bookingData = MutableLiveData<UsageDto?>()
    /** The operations the usage's state offers, as the platform lists them. */
    val itemsData = MutableLiveData<List<OperationResponseDto>?>()
    /** Those of them the app can run: each step is one it knows. */
    val legsData = MutableLiveData<List<OperationSpec>>()
    private val operationRunning = MutableLiveData(false)
    private val loadFailed = MutableLiveData(false)
    /** The platform's message for an operation it refused. */
    val messageEvent = MutableLiveData<Event<String>>()

    /** The booking is shown once it is read, the error with its retry while it can't be. */
    val canPause: LiveData<Boolean> = bookingData.map { it != null }
    val canResume: LiveData<Boolean> = loadFailed
    /** The state, as the platform displays it, else by its name. */
    val statusSource: LiveData<UsageClientMessage?> = bookingData.map { usage ->
        usage?.displayState ?: usage?.state?.let { UsageClientMessage(text = it.name) }
    }
    /** The provider and the vehicle. */
    val statusText: LiveData<String?> = bookingData.map { usage ->
        listOfNotNull(usage?.provider, usage?.content?.value).joinToString(" · ").ifEmpty { null }
    }
    val buttonsEnabled: LiveData<Boolean> = bookingData.map { it?.usage?.timeRange?.from != null }
    /** The start and the end of the usage. */
    val cancelVisible: LiveData<String?> = bookingData.map { time(R.string.haf_booking_started, it?.usage?.timeRange?.from) }
    val changeVisible: LiveData<String?> = bookingData.map { time(R.string.haf_booking_ended, it?.usage?.timeRange?.to) }
    /** How long it has run (until it ended, else until now). */
    val primaryActionLabel: LiveData<String?> = bookingData.map { duration(it?.usage?.timeRange) }
    val detailRows: LiveData<List<UsagePriceInformation>?> = bookingData.map { it?.priceInformation }
    /** The platform's display of the state when it explains it. */
    val hintText: LiveData<UsageClientMessage?> = bookingData.map { it?.displayState?.takeIf { state -> state.description != null } }
    val mspImage: LiveData<SalesPlatformImage?> = bookingData.map { it?.graphics?.image?.let(::SalesPlatformImage) }
    val ticketCount: LiveData<SalesPlatformImage?> = bookingData.map { it?.graphics?.icon?.let(::SalesPlatformImage) }
    val tutorialUrl: LiveData<String?> = bookingData.map { it?.maasTutorialUrl }
    /** A button for each operation the app can run, the first one primary; none while one runs. */
    val itemCodes: LiveData<List<ButtonAttributes?>?> = legsData.multiMapLiveData(operationRunning) { specs, running ->
        if (running == true) emptyList() else specs?.mapIndexed { index, spec ->
            ButtonAttributes(spec.operation, index == 0, operationLabel(spec.operation))
        }
    }
    val legCount: LiveData<Boolean> = itemCodes.map { !it.isNullOrEmpty() }

    /** A button of an operation. */
    class ButtonAttributes(val operation: String, val primary: Boolean, val text: String)

    /** Reads the booking now and then every minute, until the screen stops it (updateJob). */
    fun startUpdates() {
        updateJob?.cancel()
        updateJob = viewModelScope.launch { pollUpdates(this@BookingDetailsViewModel) }
    }

    /**
     * Runs [flow], the steps and the sending of [operation]; a refusal's message is posted as
     * [messageEvent]. The booking is read again after it either way.
     */
    fun runOperation(operation: String, flow: suspend () -> Unit) {
        viewModelScope.launch {
            operationRunning.value = true
            try {
                flow()
            } catch (e: OperationRunner.OperationException) {
                messageEvent.postEvent(e.message ?: operation)
            } finally {
                operationRunning.value = false
            }
            refresh()
        }
    }

    /** The usage the shown booking is; null when its entitlement names none. */
    suspend fun usageId(): String? {
        if (usageId == null) {
            usageId = entitlementId?.let { EntitlementRepository.instance.getEntitlement(it) }?.metadata?.bookingId
        }
        return usageId
    }

    private suspend fun refresh() = coroutineScope { LaunchWithLoadingIndicatorCoroutine(this@BookingDetailsViewModel) { load() }(this) }

    private suspend fun load() {
        val id = usageId()
        val outcome = if (id == null) null else bookingService.withErrorHandling {
            bookingService.get<UsageDto>("${bookingService.baseUrl}/usage/$id")
        }
        if (id == null || outcome !is SpfService.Outcome.Success) {
            loadFailed.value = true
            return
        }
        loadFailed.value = false
        bookingData.value = outcome.payload
        BookingOperationsLoader(this, id)()
    }

    /** The operation's steps are taken by the booking details screen's action handler. */
    override suspend fun confirmStep(context: Context, step: String, config: OperationData?): Boolean {
        val usage = bookingData.value ?: return false
        return BookingActionHandlerRegistry.handler.handle(context, step, usage, config) == true
    }

    private fun time(label: Int, time: String?): String? {
        val millis = parseInstantMillis(time) ?: return null
        val context = getApplication<Application>()
        return context.getString(label, DateTimeFormatter.getSystemTimeString(DateTimeValue.fromMillis(millis), context))
    }

    private fun duration(range: TimeRange2?): String? {
        val from = parseInstantMillis(range?.from) ?: return null
        val to = parseInstantMillis(range?.to) ?: DateTimeUtils.getCurrentTimeMillis()
        val minutes = ((to - from) / 60000).toInt()
        val context = getApplication<Application>()
        return context.getString(R.string.haf_xbook_booking_duration,
            StringUtils.formatDurationMinutes(context, minutes, StringUtils.DurationFormatType.NORMAL))
    }

    /** The operation's text of the app, else its name. */
    private fun operationLabel(operation: String): String {
        return getApplication<Application>().getResourceStringByName("haf_booking_operation_" + operation.lowercase(), operation)!!
    }

    companion object {
        private const val UPDATE_INTERVAL = 60_000L

        suspend fun pollUpdates(viewModel: BookingDetailsViewModel) {
            while (true) {
                viewModel.refresh()
                delay(UPDATE_INTERVAL)
            }
        }
    }
}
