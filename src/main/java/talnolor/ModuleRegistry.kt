package talnolor

/**
 * The optional modules of the app under the names the startup tasks and the link factory use for
 * them: they are the ticketing backends ([TicketingBackends]).
 */
object ModuleRegistry {

    enum class Module(val backend: TicketingBackends.Backend) {
        EOS(TicketingBackends.Backend.EOS),
        LIB(TicketingBackends.Backend.LIB)
    }

    /** The kinds of module, as the startup tasks ask for them. */
    enum class Kind(val module: Module) {
        EOS(Module.EOS),
        LIB(Module.LIB)
    }

    @JvmStatic
    fun isAvailable(module: Module): Boolean = TicketingBackends.hasTicketingBackend(module.backend)

    @JvmStatic
    fun isEnabled(kind: Kind): Boolean = isAvailable(kind.module)

    /** The module's connector that is a [type], or null. */
    @JvmStatic
    fun <T> get(type: Class<T>): T? = TicketingBackends.getTicketingBackend(type)
}
