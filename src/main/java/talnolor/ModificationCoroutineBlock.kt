package talnolor

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the modification for the request and wraps its outcome in a completed [MapResult].
 *
 * @param modification the modification to run
 * @param requestHolder the request passed to the modification
 */
internal fun ModificationCoroutineBlock(
  modification: RawConnectionRepository.Modification,
  requestHolder: RequestHolder,
): suspend CoroutineScope.() -> MapResult<*> = {
  val result = modification.invoke(requestHolder)
  MapResult(data = result, state = MapResult.State.COMPLETE)
}
