package talnolor

/** The journey details screen's listener for its content (JourneyDetailsScreen.createScreenListener). */
class ChildScreenListener(val screen: JourneyDetailsScreen) : JourneyDetailsContent.ScreenListener
