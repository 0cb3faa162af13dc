/*
 * Collector step that calls intercept on each TextInputInterceptor the flow emits.
 */
package talnolor

class StartInputMethodCollector(
    private val scope: TextInputSessionScope,
    private val inputMethod: InputMethodRequest
) : suspend (TextInputInterceptor) -> Unit {

    override suspend fun invoke(flowValue: TextInputInterceptor) {
        flowValue.intercept()
    }

}
