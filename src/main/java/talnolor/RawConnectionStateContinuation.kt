/*
 * Runs an action's block, stores the result as that action's state and then returns it.
 */
package talnolor

private class RawConnectionStateContinuation(private val action: RawConnectionRepository.Action)
{
    suspend operator fun invoke():LoadResult
    {
        val result = action.block()
        action.state=result
        return result
    }
}
