/*
 * Data source for connection searches. The constructor creates a KernelResourceProvider and loads
 * the trip-search product filter options, falling back to defaults, into combinedMask. search and
 * searchWithOptions delegate to searchBlock and searchWithOptionsBlock through runSafely, which
 * runs them on Dispatchers2 and decides which failures are returned and which are thrown. refresh,
 * partialSearch and setCacheMode do no network work.
 */
package talnolor

import android.content.Context
import de.talnolor.utils.KernelResourceProvider
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import kotlinx.datetime.LocalDateTime

/**
 * DataSource implementation for "connection search"
 */
class TripSearchDataSource(context: Context) : ConnectionDataSource {
    init {
        KernelResourceProvider(context)
        combinedMask(
            FilterOptionsStore.load(
                context,
                FilterOptionsStore.ProductFilterUseCaseType.TRIP_SEARCH_OPTIONS,
                FilterOptionsDefaults.DEFAULT
            )
        )
    }

    override suspend fun search(request: ConnectionRequest2): Result<Connection> {
        return runSafely { searchBlock(request) }
    }

    override suspend fun searchWithOptions(
        request: ConnectionRequest2,
        options: TripSearchResult2,
        isSecondaryWalkAllowed: Boolean
    ): Result<Connection> {
        return runSafely {
            // searchWithOptionsBlock takes options first and the request last, which is not the
            // order of this method's parameters.
            searchWithOptionsBlock(
                options,
                isSecondaryWalkAllowed, request
            )
        }
    }

    override suspend fun refresh(
        connection: Connection,
        day: LocalDateTime?,
        dataView: DataView?,
    ): Result<Connection> {
        // A refresh without parameters returns the same connection object. If day or dataView is
        // non-null, the result is a failure, for example day set and dataView null.
        if (day == null && dataView == null) {
            return Result.success(connection)
        } else {
            return Result.failure(UnsupportedOperationException("Refresh parameters not supported."))
        }
    }

    override suspend fun partialSearch(
        request: ConnectionRequest2,
        connection: Connection,
        chunkFrom: Int,
        chunkTo: Int,
        backward: Boolean
    ): Result<Connection> {
        // Every call fails, whatever the chunk range or direction.
        return Result.failure(UnsupportedOperationException("PartialSearch not implemented."))
    }

    override fun setCacheMode(mode: CacheMode, filename: String) {
        // no-op
    }

    /**
     * Builds a search-mode-impossible error with both remaining fields set to null.
     */
    fun createImpossibleResult(): RequestError {
        return RequestError(RequestError.ErrorCode.REQUEST_SEARCHMODE_IMPOSSIBLE, null, null)
    }

    // Only TalnolorException failures are returned as a result; any other error is rethrown.
    suspend fun runSafely(block: suspend () -> Result<Connection>): Result<Connection> {
        val result = try {
            // Anything the block throws is caught below and becomes Result.failure, so the checks
            // that follow treat thrown and returned failures alike.
            withContext(Dispatchers2) {
                block()
            }
        } catch (cause: Throwable) {
            Result.failure(cause)
        }
        // On the JVM, coroutine cancellation uses this same exception type, so rethrowing it here
        // keeps cancellation working instead of turning it into a result.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        // Non-TalnolorException failures are thrown even when the block returned them as a Result
        // rather than throwing.
        result.exceptionOrNull()?.let { if (it !is TalnolorException) throw it }
        return result
    }
}
