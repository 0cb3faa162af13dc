package talnolor

/**
 * Base of the app's screens that go by this name; the same as [TalnolorFragment].
 */
abstract class BaseScreenFragment : TalnolorFragment()
