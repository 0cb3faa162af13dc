/*
 * Implements ConnectionDataSource with a single HciService client built from the given context.
 * Each operation builds or reuses a request config, calls the client and returns the outcome as a
 * Result. Inside runCatching, errors that ErrorPolicy deems not recoverable are rethrown from
 * onFailure, so they escape the suspend call. Recoverable errors are printed and stay in the
 * failed Result. searchConnections and loadConnectionDetails both go through requestConnection,
 * which also rejects connections with no sections.
 */
package talnolor

import android.content.Context
import de.talnolor.common.R
import kotlinx.datetime.LocalDateTime

class HciConnectionDataSource(
    val context: Context,
) : ConnectionDataSource {
    /** Set when several requests of one result screen share this source; nothing reads it yet. */
    class Settings(var multipleRequests: Boolean = false)

    val settings = Settings()

    /**
     * This one client serves every request of this source, so a mode set through setCacheMode
     * applies to all later calls.
     */
    private val hciClient =
        HciService(
            serviceConfig = ApiClientFactory.createConfiguration(context),
            httpClient = ApiClientFactory.createHttpClient(),
            creator = ConnectionServiceCreation(context),
        )

    override suspend fun searchConnections(config: NavigationConfig): Result<TripSearchResult2> =
        runCatching {
            /**
             * The builder starts from the caller's config, and the steps below only override its
             * journey, target or start.
             */
            val builder = ConnectionRequest2.Builder(config)

            // The journey to search on is matched online eagerly; a match failure aborts the whole
            // search.
            config.journey?.let { journey ->
                builder.journey = ProductSelector(context, journey).resolveMatch(true).getOrThrow()
            }

            // Missing start or target are taken from the reconstructed connection
            if ((config.target == null || config.start == null) && config.reconstructionContext != null) {
                // The reconstruction is fetched with the original config and no date filter; any
                // failure here, including a connection with no sections, aborts the search.
                val connection = requestConnection(config, false, null).getOrThrow()

                if (config.target == null) builder.target = connection.getArrivalLocation().location

                if (config.start == null) builder.setStart(connection.getDepartureLocation().location)
            }

            /**
             * No scroll context is passed here, whereas scrollConnections passes one for paging.
             */
            hciClient.requestConnections(builder.build(), null)
        }.onFailure {
            if (!ErrorPolicy.isRecoverable(it)) throw it

            it.printStackTrace()
        }

    override suspend fun loadConnectionDetails(
        connection: Connection,
        dayFilter: LocalDateTime?,
        dataShowHopInfo: DataView?,
    ): Result<Connection> {
        // The request is rebuilt from the connection's reconstruction key, so no original search
        // config is needed.
        val builder =
            ConnectionRequest2.Builder(ConnectionRequest2.RequestFactory.fromReconstructionKey(connection.reconstructionKey))
        if (dayFilter != null) {
            builder.setDayFilter(dayFilter)
        }
        // forDateFilter is true only when a day filter was given.
        return requestConnection(
            requestConfig = builder.build(),
            forDateFilter = dayFilter != null,
            dataView = dataShowHopInfo,
        )
    }

    override suspend fun scrollConnections(
        existingConfig: NavigationConfig,
        connections: TripSearchResult2,
        scrollForward: Boolean,
    ): Result<TripSearchResult2> =
        runCatching {
            // This local shadows the class's Android context and holds only the scroll context.
            val context =
                if (scrollForward) {
                    connections.scrollContextForward
                } else {
                    // A missing backward context fails with SCROLL_NOT_POSSIBLE, which returns a
                    // failed Result if ErrorPolicy treats it as recoverable.
                    connections.scrollContextBack ?: throw TalnolorException(
                        RequestError.ErrorCode.SCROLL_NOT_POSSIBLE,
                        "Scrolling not possible",
                    )
                }
            val requestResult = hciClient.requestConnections(existingConfig, context)
            // The new page is merged into the existing result, with the direction flag passed
            // along.
            connections.mergeWith(requestResult, scrollForward)
        }.onFailure {
            if (!ErrorPolicy.isRecoverable(it)) throw it

            it.printStackTrace()
        }

    override suspend fun searchPartially(
        originalRequest: NavigationConfig?,
        connection: Connection,
        additionalSections: Int,
        additionalSectionsFromFormerSections: Int,
        startAtFormerEndTime: Boolean,
    ): Result<Connection> =
        runCatching {
            // Without an original request, the request is rebuilt from the connection's
            // reconstruction key.
            val request =
                originalRequest ?: ConnectionRequest2.RequestFactory.fromReconstructionKey(connection.reconstructionKey)

            val response =
                hciClient.requestPartialSearch(
                    request,
                    connection,
                    additionalSections,
                    startAtFormerEndTime,
                    additionalSectionsFromFormerSections,
                )

            val returnedConnection =
                response.connections.firstOrNull()

            // Only the first returned connection is used, and an empty list fails with CGI_FAIL
            // and a localized message.
            returnedConnection
                ?: throw TalnolorException(
                    RequestError.ErrorCode.CGI_FAIL,
                    context.getString(R.string.haf_error_code_SYNC_INVALID),
                )
        }.onFailure {
            if (!ErrorPolicy.isRecoverable(it)) throw it

            it.printStackTrace()
        }

    suspend fun requestConnection(
        requestConfig: NavigationConfig,
        forDateFilter: Boolean,
        dataView: DataView?,
    ): Result<Connection> =
        runCatching {
            // A null from the client becomes RESPONSE_EMPTY, and a connection with no sections
            // fails in getOrThrow.
            val connection =
                hciClient.fetchConnection(requestConfig, forDateFilter, dataView)
                    ?: throw TalnolorException(RequestError.ErrorCode.RESPONSE_EMPTY, "")
            getOrThrow(connection)
        }.onFailure {
            if (!ErrorPolicy.isRecoverable(it)) throw it

            it.printStackTrace()
        }

    override fun setCacheMode(
        mode: CacheMode,
        filename: String,
    ) {
        hciClient.setCacheMode(mode, filename)
    }

    /**
     * A connection without sections cannot be shown, so it is turned into a
     * SOT_RECONSTRUCTION_FAILED error.
     */
    private fun getOrThrow(connection: Connection): Connection =
        if (connection.sections.isEmpty()) {
            throw TalnolorException(RequestError.ErrorCode.SOT_RECONSTRUCTION_FAILED, "H890")
        } else {
            connection
        }
}
