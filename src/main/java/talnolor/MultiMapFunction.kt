package talnolor

/**
 * The journey details' reference stop, passed on whenever it or the child screen state changes, so
 * the stop observer sees both.
 */
class MultiMapFunction : (Stop?, Boolean?) -> Stop? {
    override fun invoke(stop: Stop?, childScreenShown: Boolean?): Stop? = stop
}
