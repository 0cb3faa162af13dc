/*
 * Reads integer settings from JVM system properties under a fixed prefix, returning the default
 * when the property is absent, not readable under a SecurityException, or not an integer.
 */
package talnolor

public class SystemPropertyReader2 : Supplier {
    public override fun get2(): Any? = (ProviderHolder.current.get() as ValueProvider).provide()
    public companion object {
        @JvmStatic
        public fun getIntProperty(
            defaultValue: Int,
            name: String
        ): Int {
            val value = try {
                System.getProperty("io.ktor.utils.io.".plus(name))
            } catch (e: SecurityException) {
                null
            }
            // For example, a value of "abc" makes toIntOrNull return null, so defaultValue is
            // returned.
            return value?.toIntOrNull() ?: defaultValue
        }
    }
}
