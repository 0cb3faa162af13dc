/*
 * Folds over the elements of an emission's context, comparing each one with the element under the
 * same key in the collector's collectContext and counting matches. For the Job2 key it climbs the
 * emitting job's parent chain through ScopeJob instances, using the parent handle. It raises an
 * error unless that climb reaches the collector's job. Any other element that differs by identity
 * makes the fold return Int.MIN_VALUE.
 */
package talnolor

internal class FlowInvariantChecker(
    @JvmField val coroutineScope: CheckedCollector
) : Function2<Int, ExecContext.Element, Int> {

    override fun invoke(count: Int, contextElement: ExecContext.Element): Int {
        val key = contextElement.key
        val collectorElement = coroutineScope.collectContext.get(key)
        if (key === Job2.Key) {
            val collectJob = collectorElement as Job2?
            var emissionParent: Job2? = contextElement as Job2
            // Walk up through scope jobs until the collector's job or any other job is reached
            while (true) {
                if (emissionParent == null) {
                    break
                }
                if (emissionParent === collectJob || emissionParent !is ScopeJob) {
                    break
                }
                // The parent is read through the parentHandleUpdater field updater; a missing
                // handle sets the job to null, which ends the walk.
                val parentHandle = JobBase.parentHandleUpdater.get(emissionParent) as ParentLink?
                emissionParent = parentHandle?.parent
            }
            // The check passes when both are null, meaning neither context has a job. It also
            // passes when an emission from a ScopeJob child of the collector's job climbs one
            // level and lands on collectJob.
            if (emissionParent !== collectJob) {
                error(
                    "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParent, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            // The job only counts when the collector has one
            return if (emissionParent != null) count + 1 else count
        }
        // A mismatch resets the fold to Int.MIN_VALUE; later matches add at most one per element,
        // so the final total stays far below zero.
        return if (contextElement !== collectorElement) Int.MIN_VALUE else count + 1
    }
}
