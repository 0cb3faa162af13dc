package talnolor

/**
 * Whether an image download may be answered from the HTTP response cache (ENABLED) or must ask
 * the server again (MUST_REVALIDATE).
 */
object ImageCachePolicy {
    enum class Mode { ENABLED, MUST_REVALIDATE }
}

/**
 * The image fetcher is configured by the cache mode its callers pass.
 */
typealias ImageConfig = ImageCachePolicy.Mode
