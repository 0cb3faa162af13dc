/*
 * For each emitted set, forwards the last entry whose content data is a Connection, or null if
 * none matches.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector

class LastConnectionCollector(
    val collector: FlowCollector<MapContent?>,
) : FlowCollector<Set<MapContent>> {

    override suspend fun emit(value: Set<MapContent>) {
        collector.emit(value.lastOrNull { u ->
            u.content.data is Connection
        })
    }

}
