package talnolor

/**
 * Whether an image download may be answered from the HTTP response cache.
 */
object ImageCachePolicy {
    enum class Mode { ENABLED }
}

/**
 * The image fetcher is configured by the cache mode its callers pass.
 */
typealias ImageConfig = ImageCachePolicy.Mode
