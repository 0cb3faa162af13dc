package talnolor

import android.content.Context

/** Creates the station table repository the app's configuration asks for. */
object StationTableRepositoryFactory {

    @JvmStatic
    fun createRepository(context: Context): StationTableRepository =
        HciStationTableRepository(HciStationTableService(ApiClientFactory.createStationService(context)))

    @JvmStatic
    fun create(context: Context): StationTableRepository = createRepository(context)
}
