/*
 * A stack, known by its tag, that populates itself given a host activity and a navigation.
 */
package talnolor

interface NavigationStack {
    val tag: String

    fun populate(host: androidx.fragment.app.FragmentActivity, talnolorViewNavigation: TalnolorViewNavigation)
}
