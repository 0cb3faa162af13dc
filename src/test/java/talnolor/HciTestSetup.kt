package talnolor

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import de.talnolor.app.MainConfig
import de.talnolor.stubs.HciServer
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.logger.RequestFileLogger
import de.talnolor.utils.logger.RequestLogger
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

/** Runs the main looper until [done] holds, for at most thirty seconds (a loaded machine is slow). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30000
    while (!done() && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Sets the app's clock (DateTimeUtils) to [time] in the machine's zone; DateTimeUtils.setSystemClock() puts it back. */
fun setFixedClock(time: LocalDateTime) = DateTimeUtils.setClock(object : Clock {
    override fun now(): Instant = time.toInstant(TimeZone.currentSystemDefault())
})

/** Puts the device at a position from its GPS provider, ageMillis old, with the location permission granted. */
fun deviceAt(latitude: Double, longitude: Double, ageMillis: Long = 0) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(manager).simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        accuracy = 12f
        time = System.currentTimeMillis() - ageMillis
    })
}

/** Runs each test against a started HCI server stand-in ([startHciServer]) and stops it after. */
class HciServerRule : ExternalResource() {
    lateinit var server: HciServer

    override fun before() {
        server = startHciServer(RuntimeEnvironment.getApplication())
    }

    override fun after() = server.stop()
}
