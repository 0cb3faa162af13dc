package talnolor

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

/**
 * Creates the suspend block that runs the modification for the request in the given context.
 *
 * @param context the context to run the modification in
 * @param modification the modification to run
 * @param requestHolder the request passed to the modification
 * @return the block producing the [MapResult]
 */
internal fun ModificationCoroutine(
  context: CoroutineContext,
  modification: RawConnectionRepository.Modification,
  requestHolder: RequestHolder,
): suspend () -> MapResult<*> = {
  withContext(context, ModificationCoroutineBlock(modification, requestHolder))
}
