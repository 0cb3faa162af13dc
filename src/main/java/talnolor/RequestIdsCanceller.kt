/*
 * Function object that cancels the ResultSource2 it is invoked with.
 */
package talnolor

class RequestIdsCanceller : (ResultSource2) -> Unit {
    override fun invoke(forAllRequestIds: ResultSource2) {
        forAllRequestIds.cancel()
    }
}
