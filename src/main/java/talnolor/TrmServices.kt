package talnolor

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.tracking.Webbug
import de.talnolor.trm.TrmService

/**
 * The TRM (campaign/loyalty) module's service, registered by the Application: the module's
 * [TrmService] where the build holds it (de.talnolor.trm.SiemensTrmService, created by name as
 * [TrmServiceFactory] does), else [NoOpTrmService]. It is initialised with the ticketing connector,
 * the take-me-there locations (name to location, [takeMeThereLocations]) and the app's tracking.
 */
object TrmServices {
    private const val MODULE = "de.talnolor.trm.SiemensTrmService"

    /** The take-me-there locations handed to the module; it follows later values. */
    @JvmField
    val takeMeThereLocations = MutableLiveData<Map<String, String>>(emptyMap())

    @Volatile
    private var registered: TrmService? = null

    @JvmStatic
    fun register(context: Context, connector: TicketEosConnector?) {
        val service = try {
            Class.forName(MODULE).getDeclaredConstructor().let {
                it.isAccessible = true
                it.newInstance() as TrmService
            }
        } catch (e: ClassNotFoundException) {
            Log.i("TrmServices", "no TRM module in this build")
            NoOpTrmService()
        }
        service.init(
            context,
            connector,
            takeMeThereLocations,
            takeMeThereLocations.value ?: emptyMap(),
            WebbugTracker,
            null
        )
        registered = service
    }

    /** The registered service, null before the Application registered it. */
    @JvmStatic
    fun getService(): TrmService? = registered

    @JvmStatic
    fun service(): TrmService? = registered

    @JvmStatic
    fun getTrmService(): TrmService? = registered

    private object WebbugTracker : Tracker {
        override fun trackEvent(name: String, params: Map<String?, String?>) {
            Webbug.trackEvent(name, *pairs(params))
        }

        override fun trackScreen(title: String, params: Map<String?, String?>, activity: Activity) {
            Webbug.trackScreen(activity, title, *pairs(params))
        }

        private fun pairs(params: Map<String?, String?>) =
            params.mapNotNull { (k, v) -> k?.let { Webbug.ParamPair(it, v) } }.toTypedArray()
    }
}

/** The names the push handlers, the banners, the drawer and the maps call the registered service by. */
typealias TrmServiceProvider = TrmServices
typealias TrmBannerHelper = TrmServices

/** The service the banners fall back to before one is registered. */
typealias DefaultTrmService = NoOpTrmService
