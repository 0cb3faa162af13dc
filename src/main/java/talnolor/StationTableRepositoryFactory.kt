package talnolor

import android.content.Context

/**
 * Creates the station table repository: the HCI board service on a client that ApiClientFactory
 * configures for the HCI server, as it does for the app's other HCI services.
 */
object StationTableRepositoryFactory {

    @JvmStatic
    fun createRepository(context: Context): StationTableRepository =
        HciStationTableRepository(HciStationTableService(TalnolorClient(ApiClientFactory.createConfiguration(context), ApiClientFactory.createHttpClient())))

    @JvmStatic
    fun create(context: Context): StationTableRepository = createRepository(context)
}
