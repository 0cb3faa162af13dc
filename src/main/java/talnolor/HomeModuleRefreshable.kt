package talnolor

/**
 * A home module that reloads its content itself once it is older than its refresh interval.
 */
interface HomeModuleRefreshable {
    fun refreshIfStale()
}
