/*
 * Maps a navigation config to a copy whose parent is ConnectionSearch, with everything else
 * unchanged.
 */
package talnolor

import de.talnolor.app.menu.navigationactions.ConnectionSearch

class ResetUpdateLambda : UnaryFunction<NavigationConfig, NavigationConfig> {

    override fun invoke(config: NavigationConfig): NavigationConfig {
        return config.copy(parent = ConnectionSearch)
    }

}
