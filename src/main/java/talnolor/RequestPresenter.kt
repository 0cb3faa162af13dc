package talnolor

/** The trip planner's presenter types that its screen names. */
object RequestPresenter {
    /** Whether a request's time is when to leave or when to arrive. */
    enum class TimeMode { DEPART, ARRIVE }
}
