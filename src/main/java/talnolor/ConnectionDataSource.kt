package talnolor

import kotlinx.datetime.LocalDateTime

/**
 * The source of trip search results: a search, its earlier/later pages, a partial search from a
 * section of a connection, and a connection reloaded by its reconstruction key.
 */
interface ConnectionDataSource {
    suspend fun searchConnections(config: NavigationConfig): Result<TripSearchResult2>

    suspend fun scrollConnections(
        existingConfig: NavigationConfig,
        connections: TripSearchResult2,
        scrollForward: Boolean,
    ): Result<TripSearchResult2>

    suspend fun searchPartially(
        originalRequest: NavigationConfig?,
        connection: Connection,
        additionalSections: Int,
        additionalSectionsFromFormerSections: Int,
        startAtFormerEndTime: Boolean,
    ): Result<Connection>

    suspend fun loadConnectionDetails(
        connection: Connection,
        dayFilter: LocalDateTime?,
        dataShowHopInfo: DataView?,
    ): Result<Connection>

    fun setCacheMode(mode: CacheMode, filename: String)
}
