/*
 * Returns the config name from the fragment's arguments, throwing NullPointerException when the
 * bundle or the key is missing.
 */
package talnolor

class ConfigNameProvider(@JvmField val fragment: MapScreenFragment) : Function0<String> {
    override fun invoke(): String {
        return this.fragment.arguments?.getString("de.talnolor.map.ARG_CONFIG_NAME")!!
    }
}
