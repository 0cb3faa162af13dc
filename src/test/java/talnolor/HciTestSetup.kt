package talnolor

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.stubs.HciServer
import de.talnolor.utils.logger.RequestFileLogger
import de.talnolor.utils.logger.RequestLogger

/**
 * Starts the HCI server stand-in and sets the app up as the Application does for the HCI clients
 * (settings, storage, the request log, set up once per process), with HCI_URL pointing at it.
 */
fun startHciServer(context: Context): HciServer {
    val server = HciServer().start()
    AppSettings(context, ConfigStore(context))
    StorageUtils.init(context)
    if (runCatching { RequestLogger.getInstance() }.isFailure) RequestLogger.init(RequestFileLogger(context))
    MainConfig.store.values = MainConfig.store.values + ("HCI_URL" to server.url())
    return server
}
