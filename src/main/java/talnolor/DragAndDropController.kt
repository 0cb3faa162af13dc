package talnolor

/**
 * The drag and drop tab's controller: a location picked in the tab (a history place, or the
 * current position) goes to the action the planner's history tabs give it, the location prompt or
 * the planner's location proxy.
 */
class DragAndDropController(private val action: (Location, Boolean) -> Unit) {

    /** [isHistoryLocation] is false for the current position row. */
    fun onLocationSelected(location: Location?, isHistoryLocation: Boolean) {
        if (location != null) {
            action(location, isHistoryLocation)
        }
    }
}
