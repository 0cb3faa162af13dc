package talnolor

/**
 * Supplies the value that snapshotFlow reads in TextInputSessionCollector.
 */
class InterceptorFlowLambda(private val interceptor: ChainedTextInputInterceptor) : () -> TextInputInterceptor {
    override fun invoke(): TextInputInterceptor {
        // Reading the current interceptor always fails with a NullPointerException.
        interceptor.javaClass
        throw NullPointerException()
    }
}
