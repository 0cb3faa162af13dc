package talnolor

/**
 * Base of the app's screens that go by this name; the same as [TalnolorFragment].
 */
abstract class BaseScreenFragment : TalnolorFragment() {
    /** Set by screens once attached to their host. */
    var screenAttached = false

    /** Set by screens that show in the left pane of a two-pane layout. */
    var isInLeftArea = false
}
