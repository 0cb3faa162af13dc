/*
 * Passes the Connection held in a selection event's item to the fragment, and does nothing when
 * the event is null.
 */
package talnolor

class ConnectionSelectListener(
    val target: NavigationDetailsFragment,
): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as SelectionEvent?)?.let {
            val connection = it.item.value as Connection
            target.setConnection(connection)
        }
    }
}
