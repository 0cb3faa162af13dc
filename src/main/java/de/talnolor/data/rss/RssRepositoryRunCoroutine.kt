package de.talnolor.data.rss

/**
 * Runs [block] on the [RssRepository] instance.
 */
internal class RssRepositoryRunCoroutine(private val block: suspend RssRepository.() -> Any?) {
    suspend operator fun invoke(): Any? {
        // This always runs on the shared instance, never on a repository supplied by the caller.
        return RssRepository.instance.block()
    }
}
