package talnolor

/**
 * The menu actions' view of [TicketingBackends]: whether a type of ticketing is enabled and its
 * connector.
 */
object TicketingConfig {

    enum class Type(val backend: TicketingBackends.Backend) {
        EOS(TicketingBackends.Backend.EOS),
        LIB(TicketingBackends.Backend.LIB),
    }

    fun isEnabled(type: Type): Boolean = TicketingBackends.hasTicketingBackend(type.backend)

    fun <T> getConnector(type: Class<T>): T? = TicketingBackends.getTicketingBackend(type)
}
