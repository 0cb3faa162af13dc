package talnolor

import android.content.Context
import android.os.Build
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.utils.AppUtils
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android

/**
 * Creates the station table repository: the HCI board service on a client for the configured
 * HCI server (HCI_URL, HCI_CLIENT_ID, HCI_AUTH_AID, HCI_CLIENT_NAME, as ApiClientFactory reads them).
 */
object StationTableRepositoryFactory {

    @JvmStatic
    fun createRepository(context: Context): StationTableRepository =
        HciStationTableRepository(HciStationTableService(TalnolorClient(createConfiguration(context), HttpClient(Android))))

    @JvmStatic
    fun create(context: Context): StationTableRepository = createRepository(context)

    private fun createConfiguration(context: Context): ServerConfig {
        val config = MainConfig.instance.config
        return ServerConfig(
            requireNotNull(config.getString("HCI_URL", null)) { "missing configuration for: HCI_URL" },
            requireNotNull(config.getString("HCI_CLIENT_ID", null)) { "missing configuration for: HCI_CLIENT_ID" },
            AppUtils.getHciVersion()!!, context.getString(R.string.haf_config_language_key3),
            AuthConfig(config.getString("HCI_AUTH_AID", null)), "Android " + Build.VERSION.RELEASE,
            config.getString("HCI_CLIENT_NAME", AppUtils.getVersionLabel()), null, null,
            AppUtils.getVersionCode(), config.getString("HCI_EXT", null), ConnectionFetcher(context)
        )
    }
}
