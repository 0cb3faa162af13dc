/*
 * Runnable that performs one deferred navigation from an AboFragment, either a push navigation
 * through its result launcher or navigation to a connection.
 */
package talnolor

class NavigationTask(
    val navigateWithResult: Boolean,
    val fragment: AboFragment,
    val callback: Connection,
    val pendingTarget: NavigationManager
): Runnable {

    override fun run() {
        if (navigateWithResult) {
            // requireContext throws if the fragment is detached when run executes.
            PushNavigation.navigatePush(fragment.requireContext(), fragment,
                    fragment.navigatePushResultLauncher)
        } else {
            fragment.navigateToConnection(callback, pendingTarget)
        }
    }
}
