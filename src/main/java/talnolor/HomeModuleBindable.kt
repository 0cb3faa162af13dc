package talnolor

/**
 * A home module whose content the home screen reloads when it refreshes (pull to refresh, and on
 * resume).
 */
interface HomeModuleBindable {
    fun refresh()
}
