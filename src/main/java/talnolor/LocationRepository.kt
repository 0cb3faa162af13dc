package talnolor

/**
 * Searches for locations: by name, around a position or an area, and by geo features. A failed
 * search gives a failed [Result].
 */
interface LocationRepository {
    suspend fun locationMatchSearch(requestParams: LocationMatchRequest): Result<List<Location>>

    fun locationMatchSearchBlocking(requestParams: LocationMatchRequest): List<Location>

    fun locGeoPosSearchBlocking(requestParams: TalnolorLocationGeoPosRequestParams): List<Location>

    suspend fun locationSearch(maxLocations: Int): Result<List<Location>>

    suspend fun locationGeoPosSearch(requestParams: TalnolorLocationGeoPosRequestParams): Result<List<Location>>

    suspend fun locationGeoPosQuerySearch(query: String, maxResults: Int, selector: LocationSelector): Result<List<Location>>

    suspend fun geoFeatureSearch(params: GeoFeatureRequestParams): Result<List<Location>>

    fun setCacheMode(mode: CacheMode, filename: String)
}
