package talnolor

/**
 * The menu actions' view of the ticketing modules ([ModuleRegistry]): whether a type of ticketing
 * is enabled and its connector.
 */
object TicketingConfig {

    enum class Type(val kind: ModuleRegistry.Kind) {
        EOS(ModuleRegistry.Kind.EOS),
        LIB(ModuleRegistry.Kind.LIB),
    }

    fun isEnabled(type: Type): Boolean = ModuleRegistry.isEnabled(type.kind)

    fun <T> getConnector(type: Class<T>): T? = ModuleRegistry.get(type)
}
