package talnolor

/**
 * Opens the live navigation map of a connection, given by its reconstruction key and checksum, in
 * the host's navigation (the main activity's answer to a live navigation notification).
 */
object LiveNavigationLauncher {
    @JvmStatic
    fun launch(host: NavigationHost, reconstructionKey: String, checksum: String) {
        val arguments = MapScreenFragment.buildArguments("default")
        arguments.putString("de.talnolor.navigation.map.CONNECTION_RECONSTRUCTION_CONTEXT", reconstructionKey)
        arguments.putString("de.talnolor.navigation.map.CONNECTION_CHECKSUM", checksum)
        val screen = LiveNavigationMapScreen()
        screen.arguments = arguments
        host.viewNavigation.show(screen, 7)
    }
}
