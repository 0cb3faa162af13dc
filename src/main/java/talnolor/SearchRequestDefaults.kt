package talnolor

/**
 * The change that starts the planner afresh from the menu: the request gets its defaults (no start,
 * target, vias or time, departure, no options), so an earlier search is not shown again.
 */
class SearchRequestDefaults : (NavigationConfig) -> NavigationConfig {
    override fun invoke(request: NavigationConfig): NavigationConfig = ConnectionRequest2()
}
