package talnolor

/** The journey details' list action (kind 1): the screen shows its journey's stops again. */
class ShowListHandler(private val kind: Int, private val screen: JourneyDetailsScreen) : Runnable {
    override fun run() {
        screen.childScreenState.value = false
    }
}
