/*
 * Watches the interceptor through a snapshot flow and collects with collectLatest, so a new value
 * cancels the intercept call made for the previous one.
 */
package talnolor

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

class TextInputSessionCollector(
    private val interceptor: ChainedTextInputInterceptor,
    private val scope: TextInputSessionScope,
    private val inputMethod: InputMethodRequest
) : suspend (Unit) -> Nothing {

    override suspend fun invoke(flowValue: Unit): Nothing {
        val b = InterceptorFlowLambda(interceptor)
        val b2 = StartInputMethodCollector(scope, inputMethod)
        snapshotFlow(b).collectLatest(b2)

        // A collection that ends is treated as an error.
        error("Interceptors flow should never terminate.")
    }
}
