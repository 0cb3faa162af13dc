package talnolor

/** The journey details' map action: the screen shows its journey on the map child screen. */
class ShowMapHandler(private val screen: JourneyDetailsScreen) : Runnable {
    override fun run() {
        screen.childScreenState.value = true
    }
}
