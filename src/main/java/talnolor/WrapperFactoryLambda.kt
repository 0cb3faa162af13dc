package talnolor

/**
 * Creates a [ContentWrapper] for the cache entry; the argument is not used.
 */
internal class WrapperFactoryLambda constructor(
  private val factory: CacheEntry,
) : Function1<WrapperScope, ContentWrapper> {
  /**
   * Each call builds a new wrapper around the same entry.
   */
  override fun invoke(scope: WrapperScope): ContentWrapper =
    ContentWrapper(
      factory
    )
}
