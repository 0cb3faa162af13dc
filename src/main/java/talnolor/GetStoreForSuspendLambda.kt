/*
 * Suspend function object that collects the entry's flow into StoreCollector, suspending until
 * that collection ends.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope

class GetStoreForSuspendLambda(val scopeHolder: StoreOwner.StoreEntry) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scopeHolder.flow.collect(StoreCollector)
    }
}
