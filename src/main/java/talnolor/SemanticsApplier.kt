/*
 * Function that passes each semantics receiver to SemanticsMarkers.mark.
 */
package talnolor

class SemanticsApplier : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(it: SemanticsPropertyReceiver) {
        SemanticsMarkers.mark(it)
    }
}
