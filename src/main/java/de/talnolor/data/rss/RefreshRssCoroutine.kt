/*
 * Wraps a repository refresh as a suspending call that passes the held context on each invocation.
 */
package de.talnolor.data.rss

import android.content.Context

/**
 * Refreshes the [RssRepository].
 */
internal class RefreshRssCoroutine(private val repository: RssRepository, private val context: Context) {
    suspend operator fun invoke() {
        repository.refresh(context)
    }
}
