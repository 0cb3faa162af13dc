package talnolor

import de.talnolor.app.MainConfig
import de.talnolor.ticketing.TicketEosConnector
import de.talnolor.ticketing.tickeos.MobileShopConnector

/**
 * The ticketing backends of the app: a backend is present when the configuration names it, and
 * its connector is created once, on first use.
 */
object TicketingBackends {

    enum class Backend(val configKey: String?) {
        /** The native ticket shop (MobileShopConnector), configured by the EOS_* keys. */
        EOS("EOS_CLIENTNAME"),
        /** Another ticket library; this app ships no connector for it. */
        LIB(null),
    }

    private var eos: TicketEosConnector? = null

    fun hasTicketingBackend(backend: Backend): Boolean =
        backend.configKey != null && !MainConfig.get().getString(backend.configKey, null).isNullOrEmpty()

    /** The connector of a present backend that is of the given type, or null. */
    @Synchronized
    fun <T> getTicketingBackend(type: Class<T>): T? {
        if (type.isAssignableFrom(MobileShopConnector::class.java) && hasTicketingBackend(Backend.EOS)) {
            val connector = eos ?: MobileShopConnector().also { eos = it }
            return type.cast(connector)
        }
        return null
    }
}
