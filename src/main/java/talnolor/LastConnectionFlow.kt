/*
 * Adapts a flow of sets into a flow of single entries by wrapping each collector in
 * LastConnectionCollector.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastConnectionFlow(
    val flow: Flow<Set<MapDataEntry>>,
) : Flow<MapContent?> {

    override suspend fun collect(collector: FlowCollector<MapContent?>) {
        flow.collect(LastConnectionCollector(collector))
    }
}
