/*
 * Reports whether any subscription exists. It checks the line-push flag, then the push settings,
 * then the stored RSS channels, and stops at the first true.
 */
package talnolor

import de.talnolor.app.MainConfig
import de.talnolor.data.push.PushRepository
import de.talnolor.data.rss.RssRepository

suspend fun isAnySubscriptionSetUp(): Boolean {

    if (MainConfig.getInstance().isEnabled("ENABLE_LINE_PUSH", false)) {
        return true
    }

    if (PushRepository.getInstance().settings.isEnabled) {
        return true
    }

    return RssRepository.instance.rssDao.hasChannels()
}
