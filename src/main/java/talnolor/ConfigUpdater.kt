/*
 * A function that returns a copy of a NavigationConfig with only its entry replaced.
 */
package talnolor

class ConfigUpdater(val entry: NavigationEntry) : (NavigationConfig) -> NavigationConfig {
    override fun invoke(p1: NavigationConfig): NavigationConfig {
        return p1.copy(entry = entry)
    }
}
