/*
 * Emits the first non-null request among the latest values of all sources, with included_skip
 * reset to 0, or null when every source's latest value is null. The suppression allows calling the
 * library's internal combineInternal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class MergedConnectionSource(
    val sources: Array<Flow<ConnectionRequest2?>>,
    val transform: MultiSourceConnectionRepository
) : Flow<ConnectionRequest2?> {

    override suspend fun collect(collector: FlowCollector<ConnectionRequest2?>) {
        collector.combineInternal(
            sources,
            { arrayOfNulls(sources.size) }
        ) { values: Array<ConnectionRequest2?> ->

            emit(
                values
                    .toList()
                    .filterNotNull()
                    .firstOrNull()?.copy(included_skip = 0)
            )
        }
    }
}
