package talnolor

/**
 * Gets the view navigation stack of the employed navigation host
 *
 * @return The current [TalnolorViewNavigation]
 * @throws UnsupportedOperationException if the Fragment's activity does not implement [NavigationHost]
 */
fun androidx.fragment.app.Fragment.getNavigator(): TalnolorViewNavigation {
    // requireActivity() throws IllegalStateException when the fragment is not attached; this
    // happens before the NavigationHost check.
    val activity = requireActivity()
    if (activity is NavigationHost) {
        return activity.viewNavigation
    }
    throw UnsupportedOperationException("the activity does not support view navigation")
}

/** [getNavigator] under the name the history screen calls it. */
fun androidx.fragment.app.Fragment.findNavController(): TalnolorViewNavigation = getNavigator()

/** [getNavigator] under the name the suggestion screen's search opens the result screen by. */
fun androidx.fragment.app.Fragment.getNavigatorForwardGo(): TalnolorViewNavigation = getNavigator()

/**
 * The callers reach [getNavigator] under these names.
 */
object FragmentNavigator {
    @JvmStatic
    fun of(fragment: androidx.fragment.app.Fragment): TalnolorViewNavigation = navigatorOf(fragment)

    @JvmStatic
    fun from(fragment: androidx.fragment.app.Fragment): TalnolorViewNavigation = navigatorOf(fragment)

    @JvmStatic
    fun getNavigator(fragment: androidx.fragment.app.Fragment): TalnolorViewNavigation = navigatorOf(fragment)

    @JvmStatic
    fun getNavigation(fragment: androidx.fragment.app.Fragment): TalnolorViewNavigation = navigatorOf(fragment)

    @JvmStatic
    fun navigationOf(fragment: androidx.fragment.app.Fragment): TalnolorViewNavigation = navigatorOf(fragment)

    @JvmStatic
    fun navigationFor(fragment: androidx.fragment.app.Fragment): TalnolorViewNavigation = navigatorOf(fragment)

    @JvmStatic
    fun forFragment(fragment: androidx.fragment.app.Fragment): TalnolorViewNavigation = navigatorOf(fragment)

    @JvmStatic
    fun create(fragment: androidx.fragment.app.Fragment): TalnolorViewNavigation = navigatorOf(fragment)

    @JvmStatic
    fun provideTalnolorViewNavigation(fragment: androidx.fragment.app.Fragment): TalnolorViewNavigation = navigatorOf(fragment)
}

/** The screens of this package call [FragmentNavigator.provideTalnolorViewNavigation] without the object's name. */
fun provideTalnolorViewNavigation(fragment: androidx.fragment.app.Fragment): TalnolorViewNavigation = navigatorOf(fragment)

/** The ticket overview's sticky button opens its page by this name of [provideTalnolorViewNavigation]. */
fun screenNavigation(fragment: androidx.fragment.app.Fragment): TalnolorViewNavigation = navigatorOf(fragment)

private fun navigatorOf(fragment: androidx.fragment.app.Fragment): TalnolorViewNavigation = fragment.getNavigator()

/** The callers in this package reach [FragmentNavigator.provideTalnolorViewNavigation] under this name. */
typealias NavigationHelper = FragmentNavigator

/** The screens of the trip planner reach [FragmentNavigator] under this name. */
typealias ScreenNavigation = FragmentNavigator

/** The taxi booking and train search openers reach [FragmentNavigator] under this name. */
typealias ScreenNavigator = FragmentNavigator

/** The kids avatar edit screen reaches [FragmentNavigator] under this name. */
typealias NavigationLookup = FragmentNavigator
