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
        return activity.source
    }
    throw UnsupportedOperationException("the activity does not support view navigation")
}
