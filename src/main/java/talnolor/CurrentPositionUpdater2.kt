package talnolor

import android.content.Context
import de.talnolor.utils.LocationUtils

class CurrentPositionUpdater2(
    private val context: Context
) : (NavigationConfig) -> NavigationConfig {

    /**
     * Only the start is replaced, with the current position; every other field is copied from
     * config.
     */
    override fun invoke(config: NavigationConfig): NavigationConfig {
        return config.copy(start = LocationUtils.createCurrentPosition(context))
    }
}
