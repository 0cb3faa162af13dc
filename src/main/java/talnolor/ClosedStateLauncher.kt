/*
 * When invoked, and only if shouldLaunch is set and confirmStateChange accepts Closed, launches a
 * ModalDrawerCollector for sheetState in scope.
 */
package talnolor

class ClosedStateLauncher(val shouldLaunch: Boolean, val sheetState: DrawerState, val scope: CoroutineScope) : Function0<Unit> {
    override fun invoke() {
        if (shouldLaunch && sheetState.swipeState.confirmStateChange.invoke(DrawerValue.Closed)) {
            val c = ModalDrawerCollector(sheetState)
            CoroutineLauncher.launch(scope, null, null, c, 3)
        }
    }
}
