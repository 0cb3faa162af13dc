/*
 * Each invocation returns the same SpanStyleUtils.LinkerSpanStyleUtils instance as the header
 * color provider.
 */
package talnolor

internal object InstanceSupplier : () -> HeaderColorProvider {
    override fun invoke(): DefaultColorProvider {
        return SpanStyleUtils.LinkerSpanStyleUtils
    }
}
