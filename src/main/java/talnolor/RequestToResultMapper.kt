/*
 * Stateless function object that wraps each given state in a new RequestToResult.
 */
package talnolor

import androidx.compose.runtime.MutableState

object RequestToResultMapper : (MutableState<Any?>) -> RequestToResult {
    override fun invoke(state: MutableState<Any?>): RequestToResult {
        return RequestToResult(state)
    }
}
