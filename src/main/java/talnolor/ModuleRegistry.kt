package talnolor

import android.content.Context

/**
 * The optional modules of the app (the EOS ticket shop, a tariff library) that are present in this
 * build. The Application registers them at its start; callers ask for a module and get its
 * instance, or null when the build has none.
 */
object ModuleRegistry {

    enum class Module(val className: String?) {
        EOS("de.talnolor.ticketing.tickeos.MobileShopConnector"),
        LIB(null)
    }

    /** The kinds of module, as the startup tasks ask for them. */
    enum class Kind(val module: Module) {
        EOS(Module.EOS),
        LIB(Module.LIB)
    }

    private val modules = LinkedHashMap<Module, Any>()

    /**
     * Creates each module whose class is in the build. A module that can't be created stays
     * unavailable.
     */
    @JvmStatic
    @Synchronized
    fun initialize(context: Context) {
        for (module in Module.values()) {
            val name = module.className ?: continue
            if (modules.containsKey(module)) continue
            runCatching { Class.forName(name).getDeclaredConstructor().newInstance() }
                .getOrNull()?.let { modules[module] = it }
        }
    }

    @JvmStatic
    @Synchronized
    fun isAvailable(module: Module): Boolean = modules.containsKey(module)

    @JvmStatic
    fun isEnabled(kind: Kind): Boolean = isAvailable(kind.module)

    /** The registered module that is a [type], or null. */
    @JvmStatic
    @Synchronized
    fun <T> get(type: Class<T>): T? = modules.values.firstOrNull { type.isInstance(it) }?.let(type::cast)
}
