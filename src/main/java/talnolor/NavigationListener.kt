package talnolor

/**
 * Told by [NavigationState] after the shown stack or its screens have changed.
 */
fun interface NavigationListener {
    fun onStackChanged()
}
