/*
 * Startup task that reloads the NETWORKMAPLIST prefs, but only when enabled.
 */
package talnolor

class NetworkMapListLoader(activity: NavigationHostActivity, private val enabled: Boolean) : StartupTask(activity) {
    override suspend fun run() {
        if (enabled) {
            MapStorage.getPrefs("NETWORKMAPLIST").reload()
        }
    }
}
