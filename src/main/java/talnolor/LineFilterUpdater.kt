package talnolor

import de.talnolor.android.R

class LineFilterUpdater(private val filterId: Int) : Function1<NavigationConfig, NavigationConfig> {
    override fun invoke(config: NavigationConfig): NavigationConfig {
        // Any id other than line_filter_include turns includePublic off.
        return config.copy(includePublic = filterId == R.id.line_filter_include)
    }
}
