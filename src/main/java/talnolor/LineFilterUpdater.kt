package talnolor

import de.talnolor.android.R

class LineFilterUpdater(private val filterId: Int) : Function1<NavigationConfig, NavigationConfig> {
    override fun invoke(config: NavigationConfig): NavigationConfig {
        // Any id other than line_filter_include makes the line filter exclude its lines.
        return ConnectionRequest2.Builder(config).apply { includeLines = filterId == R.id.line_filter_include }.build()
    }
}
