/*
 * Combines the constraint state flows into one that emits the first state other than
 * ConstraintsMet, or ConstraintsMet when every source reports it, re-emitting whenever a source
 * emits.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class WorkConstraintsFlow(private vararg val flows: Flow<ConstraintState>) : Flow<ConstraintState> {

    override suspend fun collect(collector: FlowCollector<ConstraintState>) {
        val sourceFlows = flows
        combine(*sourceFlows) { array ->
            array.firstOrNull { state -> state != ConstraintState.ConstraintsMet } ?: ConstraintState.ConstraintsMet
        }.collect(collector)
    }
}
