package talnolor

/**
 * Opens a further location search for a location that still has to be refined: its name is the
 * search text, and the result goes to the same callback one screen deeper.
 */
object LocationSearchNavigation {
    @JvmStatic
    fun openLocationSearch(
        navigation: TalnolorViewNavigation,
        location: Location,
        callback: LocationSearchCallback,
        flags: Int,
        refineAutomatically: Boolean
    ) {
        val params = SearchInputParams().apply {
            initialText = location.name
            this.refineAutomatically = refineAutomatically
        }
        val screen = LocationSearchScreen()
        SearchFragmentArguments.putArguments(screen, params, callback)
        navigation.show(screen, flags)
    }
}
