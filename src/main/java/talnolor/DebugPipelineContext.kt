/*
 * Runs a list of suspend interceptors in order over a shared subject. Each interceptor receives
 * this context, so it can replace the subject, call proceed itself or end the run with finish.
 * index points to the next interceptor, and -1 marks the pipeline as done.
 */
package talnolor

import kotlin.coroutines.CoroutineContext

internal class DebugPipelineContext<TSubject : Any, out TContext : Any>(
    context: TContext,
    private val interceptors: List<suspend PipelineContext<TSubject, TContext>.(TSubject) -> Unit>,
    override var subject: TSubject,
    override val coroutineContext: CoroutineContext,
) : PipelineContext<TSubject, TContext>(context)
{
    private var index = 0
    private suspend fun proceedLoop():TSubject
    {
        // An interceptor that calls proceed or finish moves index, so the loop reads index again
        // on each pass instead of iterating the list.
        while (index != -1)
            if (index < interceptors.size)
            {
                val interceptor = interceptors[index++]
                interceptor(this, subject)
            }
            else
            {
                index = -1
            }

        return subject
    }

    override suspend fun execute(initial: TSubject):TSubject
    {
        // Resetting both fields lets the same context be executed again after an earlier run
        // reached -1.
        index = 0
        subject = initial

        return proceed()
    }

    override fun finish()
    {
        index = -1
    }

    override suspend fun proceed():TSubject
    {
        return when
        {
            index < 0 -> subject
            index >= interceptors.size ->
            {
                index = -1
                subject
            }

            else -> proceedLoop()
        }
    }

    override suspend fun proceedWith(newSubject: TSubject):TSubject
    {
        subject = newSubject
        return proceed()
    }
}
