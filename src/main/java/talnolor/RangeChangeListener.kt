/*
 * Passes each drag-and-drop change of start and end to the screen's applyLocations.
 */
package talnolor

class RangeChangeListener(
    val handler: DialRequestScreen,
) : DragAndDropListener<Location> {

    override fun onChanged(start: Location, end: Location) {
        handler.applyLocations(start, end)
    }
}
