/*
 * Wraps a SearchDataRepository in a CloseableViewModel and exposes it as the public cache
 * property.
 */
package talnolor

internal class CacheWrapper(val cache: SearchDataRepository) : CloseableViewModel()
