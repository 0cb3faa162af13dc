/*
 * Suspend lambda that only stores bounds in provider.lastBounds, never suspending or using its
 * scope.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope

class SetLastBoundsCoroutine(
    private val provider: WalkDirectionsFlyoutProvider,
    private val bounds: GeoPoint
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        provider.lastBounds = bounds
    }
}
