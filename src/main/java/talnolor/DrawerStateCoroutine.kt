/*
 * When run, passes the drawer's anchored state, the Closed target and the source's current
 * velocity to emitScaled.
 */
package talnolor

class DrawerStateCoroutine(
    private val drawerState: ModalDrawerState
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        val drawerState2 = drawerState.anchoredState
        emitScaled(
            drawerState2,
            DrawerTarget.Closed,
            drawerState2.velocitySource.current()
        )
    }
}
