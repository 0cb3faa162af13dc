/*
 * Offers a suspending fetch that runs DoPauseAction with the input and both flags on the worker
 * dispatcher. LoadResult models either an error text or completion.
 */
package talnolor

import android.content.Context
import de.talnolor.utils.Text

class ResultLoader(val context: Context) {
    suspend fun fetchResult(
        input: String,
        submit: Boolean,
        isParsable: Boolean
    ): Any? {
        return CoroutineLauncher.runInContext(
            WorkerDispatcher.instance,
            DoPauseAction(this, input, submit, isParsable, null)
        )
    }

    sealed class LoadResult {
        class Error(val message: Text) : LoadResult()

        object Done : LoadResult()
    }
}
