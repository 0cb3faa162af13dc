package talnolor

/** The journey details' content shown under the screen's head; its listener is the screen's. */
interface JourneyDetailsContent {
    /** What the journey details screen hands its content (createScreenListener). */
    interface ScreenListener
}
