package talnolor;

/** How a place of the kids dial is highlighted while a trip is dragged. */
public enum HighlightState {
    HIGHLIGHTING_OFF,
    HIGHLIGHTING_START,
    HIGHLIGHTING_TARGET,
    HIGHLIGHTING_EDIT
}
