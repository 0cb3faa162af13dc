package talnolor

/** The map's marker selection toolbar: its deselect listener hears whether markers are selected. */
class MapMarkerSelectionToolbar {
    interface DeselectListener {
        fun setHasSelection(hasSelection: Boolean)
    }
}
