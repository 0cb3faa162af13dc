/*
 * Suspends to look up, through the RSS DAO, the channel id stored for a given push id.
 */
package talnolor

import de.talnolor.data.rss.RssRepository

class ChannelIdForPushSuspendLambda(private val pushId: String) {
    suspend operator fun invoke(): Any? {
        return RssRepository.instance.rssDao.getChannelIdByPushId(pushId)
    }
}
