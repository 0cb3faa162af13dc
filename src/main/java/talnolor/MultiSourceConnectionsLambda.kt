/*
 * Suspending three-argument function that moves to the dispatcher of the wrapped
 * GroupRepositoryEntry and runs MergeResultsCoroutine there with the results, request and
 * settings, returning what that coroutine produces.
 */
package talnolor

import kotlinx.coroutines.withContext

class MultiSourceConnectionsLambda(
    private val data: GroupRepositoryEntry
) : suspend (Array<GroupRepositoryEntry.RequestResult?>?, FontLoader?, NavigationConfig?) -> Any? {

    override suspend fun invoke(
        result: Array<GroupRepositoryEntry.RequestResult?>?,
        request: FontLoader?,
        settings: NavigationConfig?
    ): Any? {
        return withContext(
            data.getDispatcher(),
            MergeResultsCoroutine(result, data, request, settings, null)
        )
    }
}
