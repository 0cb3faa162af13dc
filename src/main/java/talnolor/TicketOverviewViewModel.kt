/*
 * Backs a ticket overview screen with entitlements streamed from the repository's DAO, reordered
 * so expired ones come last, and exposed as LiveData plus a mapped state. When the remote-storage
 * flag is on, a load starts on creation and updateLoop reloads periodically, both through one
 * ControlledRunner. Loading and error LiveData report each load, and user notifications are
 * fetched whenever the flow is collected.
 */
package talnolor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

public class TicketOverviewViewModel(application: Application) : BaseViewModel(application) {

    private val ticketing = EntitlementRepository.instance

    /**
     * Read once at construction and false by default; when false, the list is sorted locally and
     * no remote load or reload runs.
     */
    val useRemoteStorage = AppSettings.featureFlags.isEnabled("USE_REMOTE_ENTITLEMENT_STORAGE", false)

    // Expired entitlements are listed after the valid ones; without remote storage both parts are sorted by validity start.
    public val entitlements: LiveData<List<EntitlementMeta>> = ticketing.entitlementDao.observeAll().map { list ->
        val expired = list.filter { it.isExpired }
        var orderedExpired = expired
        // Removal uses element equality, so every element equal to an expired one is dropped,
        // duplicates included.
        var ordered = list - expired.toSet()

        if (!useRemoteStorage) {
            // Expired entitlements get the latest validity start first (starts 5 and 3 give 5, 3),
            // while valid ones get the earliest first (3, 5).
            orderedExpired = orderedExpired.sortedWith(
                compareByDescending { it.validFrom }
            )
            ordered = ordered.sortedWith(
                compareBy { it.validFrom }
            )
        }

        ordered + orderedExpired
    }.asLiveData()

    public val notificationService: SpfService = createSpfService(application)

    public val userNotifications: Flow<List<UserNotification>> = flow {
        val service = notificationService
        val url = "${service.baseUrl}/user-notifications"
        val response = service.withErrorHandling { service.get<UserNotifications>(url) }
        // A non-success outcome or a missing payload emits an empty list instead of failing the
        // flow.
        emit((response as? SpfService.Outcome.Success)?.payload?.notifications.orEmpty())
    }

    public val entitlementsState = entitlements.map(EntitlementsStateMapper(this))

    private val ticketLoader = TicketLoader(application)

    private val updateRunner = ControlledRunner<Unit>()

    private val loading = MutableLiveData(false)

    public val isLoading: LiveData<Boolean> = loading

    private val errorEvent = MutableLiveData<Event<Throwable?>>()

    public val error: LiveData<Event<Throwable?>> = errorEvent

    init {
        viewModelScope.launch {
            updateRunner.cancelPreviousThenRun {
                loadEntitlements()
            }
        }
    }

    private suspend fun loadEntitlements() {
        if (!useRemoteStorage) return
        loading.value = true
        // A null error event is posted before loading, so an earlier error does not linger.
        errorEvent.setEvent(null)
        val result = ticketLoader.load()
        result.onFailure { error ->
            errorEvent.setEvent(error)
        }
        // The indicator turns off before saving, so it is already false while the data is written.
        loading.value = false
        result.onSuccess { data ->
            coroutineScope {
                // coroutineScope makes loadEntitlements return only after save and any coroutines
                // it starts have finished.
                ticketLoader.save(data)
            }
        }
    }

    // Reloads the entitlements right away and then every 10 seconds.
    public suspend fun updateLoop() {
        if (!useRemoteStorage) return
        updateRunner.joinPreviousOrRun {
            ticketLoader.reload()
        }

        while (true) {
            // Each wait starts after the previous reload returns, and the loop ends only when the
            // calling coroutine is cancelled.
            delay(10.seconds)
            updateRunner.joinPreviousOrRun {
                ticketLoader.reload()
            }
        }
    }
}
