/*
 * Function object that returns a copy of the config with its start cleared.
 */
package talnolor

internal class ResetRequestParams :
    (NavigationConfig) -> NavigationConfig {
    override fun invoke(p: NavigationConfig): NavigationConfig {
        return p.copy(
            start = null,
        )
    }
}
