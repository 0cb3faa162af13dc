/*
 * Defines how a typed input becomes a launch Intent and how a result code with optional Intent
 * becomes a typed output.
 */
package talnolor

import android.content.Context
import android.content.Intent
import java.io.Serializable

abstract class ActivityResultContract<I, O> {

    abstract fun createIntent(context: Context, input: I): Intent
    /**
     * Returning null, the default, means no immediate result is offered.
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        return null
    }

    abstract fun parseResult(resultCode: Int, intent: Intent?): O
    class SynchronousResult<T>(val value: T)
}
