package talnolor

/*
 * Suspend-Lambda, das das übergebene Ergebnis unverändert zurückgibt.
 */
class ActionSuspendLambda(
    private val resultChannel: SuspendResult<TripSearchResult>?
) {
    /**
     * Throws NullPointerException when resultChannel was given as null.
     */
    fun invokeSuspend(): SuspendResult<TripSearchResult> {
        return resultChannel!!
    }
}
