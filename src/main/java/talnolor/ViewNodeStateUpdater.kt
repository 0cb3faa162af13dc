/*
 * Marks the node's measure pass invalid, and its lookahead pass too when one exists.
 */
package talnolor

class ViewNodeStateUpdater(
    val node: FlagHolder2,
) : () -> Unit {
    override fun invoke() {
        val mapState = node.layoutDelegate
        mapState.measurePass.invalidated = true
        val overlay = mapState.lookaheadPass
        if (overlay != null) {
            overlay.invalidated = true
        }
    }
}
