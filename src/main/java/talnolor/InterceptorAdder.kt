/*
 * Adapts a builder to a Consumer, so each accepted interceptor is appended to that builder's
 * interceptor list.
 */
package talnolor

import java.util.function.Consumer

public class InterceptorAdder(private val builder: HttpClientConfig.Builder) : Consumer<RequestInterceptor> {
    override fun accept(interceptor: RequestInterceptor) {
        builder.interceptors.add(interceptor)
    }
}
