/*
 * Bridges a DeferredCoroutine to a SafeFuture, using a FutureCompleter that a completion handler
 * on the deferred fills. It also checks whether a link has a direct link type.
 */
package talnolor

import de.talnolor.tariff.ExternalLink

public object DeferredFutureUtils {
    @JvmStatic
    public fun asListenableFuture(deferred: DeferredCoroutine<*>): SafeFuture<Any?> {
        val completer = FutureCompleter<Any?>()
        val future = SafeFuture<Any?>(completer)
        completer.future = future
        // The tag holds the resolver class until the handler is registered and becomes a
        // descriptive string only afterwards; if registration throws, the future fails with that
        // exception instead.
        completer.tag = DeferredResolver::class.java
        try {
            deferred.invokeOnCompletion(DeferredCompletionHandler(completer, deferred))
            completer.tag = "Deferred.asListenableFuture"
        } catch (e: Exception) {
            future.delegate.setException(e)
        }
        return future
    }

    /**
     * Returns true if a link is passed whose type is a direct link type
     */
    @JvmStatic
    public fun hasValidType(link: ExternalLink?): Boolean =
        link != null && ExternalLinkFactory.isDirectLinkType(link.type ?: return false)
}
