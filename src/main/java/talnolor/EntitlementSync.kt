package talnolor

import android.content.Context
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.utils.concurrency.ControlledRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class EntitlementSync(internal val context: Context) {
    private val spfService = context.createSpfService()
    internal val repository = EntitlementRepository.instance
    private val runner = ControlledRunner<Result<List<EntitlementMeta>>>()
    private val storageHolder = StorageHolder()
    private val prefs = context.getSharedPreferences("haf_entitlement_store", Context.MODE_PRIVATE)

    suspend fun loadRemoteEntitlements(): Result<List<EntitlementMeta>> {
        // When remote storage is disabled, no network call or repository write happens.
        if (!AppSettings.instance.getBoolean("USE_REMOTE_ENTITLEMENT_STORAGE", false)) {
            return Result.success(emptyList())
        }
        val spfDeviceId = storageHolder.storage.getString("spfDeviceId")
        val accessToken = spfService.accessTokenProvider()

        // The load is skipped only when both device id and token are missing.
        return if (spfDeviceId == null && accessToken == null) {
            Result.success(emptyList())
        } else {
            // Concurrent callers join a load that is already running instead of starting a second
            // one.
            runner.joinPreviousOrRun {
                // Failures are returned as a failed Result instead of being thrown.
                runCatching {
                    mergeCollection(spfService.mobileEntitlementMetaDataApiCall(spfDeviceId))
                }
            }
        }
    }

    /** The web ticketing bridge's name for [synchronizeAll]. */
    suspend fun sync() = synchronizeAll()

    /** The ticket overview's name for [loadRemoteEntitlements]. */
    suspend fun load() = loadRemoteEntitlements()

    /** The ticket overview's name for loading the loaded list's entitlements, as [synchronizeAll] does after its load. */
    suspend fun save(entitlements: List<EntitlementMeta>) = coroutineScope { synchronizeInScope(entitlements, this@EntitlementSync) }

    /** The ticket overview's name for [synchronizeAll]. */
    suspend fun reload() = synchronizeAll()

    suspend fun synchronizeAll() {
        val entitlements = loadRemoteEntitlements()
        // A failed load is ignored, and nothing is synchronized.
        if (entitlements.isSuccess) {
            coroutineScope {
                synchronizeInScope(
                    entitlements.getOrThrow(),
                    this@EntitlementSync
                )
            }
        }
    }

    private suspend fun mergeCollection(
        mobileEntitlementMetaDataCollection: MobileEntitlementMetaDataCollection
    ): List<EntitlementMeta> {
        val existingEntitlements = repository.entitlementDao.getAll().first()


        // A null metaData list yields an empty list, which is still saved.
        val entitlements = mobileEntitlementMetaDataCollection.metaData?.mapIndexed { index, item ->
            val existingRecord =
                existingEntitlements.find { it.id == item.id }
            // Cached type, load state and HTTP status are reused only when the URL is unchanged,
            // so a new URL is loaded again.
            val sameUrl = item.url == existingRecord?.loadURL
            EntitlementMeta(
                id = item.id,
                idx = index,
                name = item.name,
                description = item.description,
                price = item.price,
                providerId = item.provider?.name,
                loadURL = item.url,
                entitlementObjectType = existingRecord?.takeIf { sameUrl }
                    ?.entitlementObjectType,
                loadingState = existingRecord?.loadingState?.takeIf { sameUrl }
                    ?: if (item.url == null) {
                        // Without a URL there is nothing to load.
                        LoadState.LOADED
                    } else {
                        null
                    },
                httpStatus = existingRecord?.takeIf { sameUrl }?.httpStatus ?: 0,
                timeBought = parseTimestamp(item.timeBought) ?: 0L,
                timeValidStart = parseTimestamp(item.timeValidStart) ?: 0L,
                timeValidEnd = parseTimestamp(item.timeValidEnd) ?: 0L,
                status = item.status,
                bookingId = item.bookingId,
                entitlementOptions = item.contextMenuEntries.map { opt ->
                    EntitlementOption(
                        label = opt.buttonText,
                        url = opt.url
                    )
                },
                displayState = item.displayState,
                bookeeType = item.bookeeType
            )

        } ?: emptyList()
        repository.saveEntitlements(entitlements)
        return entitlements
    }

    class SyncException(message: String) : Exception(message)
}

/** The ticket overview's name for the sync of the stored tickets. */
typealias TicketLoader = EntitlementSync

/**
 * Loads the listed entitlements that are not loaded yet (new ones, and those whose URL changed),
 * each in its own coroutine of the scope, through the fetcher that takes it, and stores each one a
 * fetcher gives; one without a fetcher is stored as failed by EntitlementManager.
 */
internal fun CoroutineScope.synchronizeInScope(entitlements: List<EntitlementMeta>, sync: EntitlementSync) {
    entitlements.filter { it.loadingState != LoadState.LOADED }.forEach { meta ->
        launch {
            EntitlementManager.fetchEntitlement(sync.context, meta)?.let { sync.repository.saveEntitlement(it) }
        }
    }
}
