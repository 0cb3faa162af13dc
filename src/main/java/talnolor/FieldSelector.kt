/*
 * Returns a NavigationConfig's destination name, or null when no destination is set.
 */
package talnolor

class FieldSelector : (NavigationConfig) -> String? {
    override fun invoke(config: NavigationConfig): String? {
        val destination = config.destination
        return destination?.name
    }
}
