package de.talnolor.data.rss

import android.app.Application
import de.talnolor.app.MainConfig
import de.talnolor.stubs.RssFeedServer
import de.talnolor.utils.logger.RequestFileLogger
import de.talnolor.utils.logger.RequestLogger
import kotlinx.coroutines.runBlocking
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.StorageUtils

/** Sets up the news data as the Application does, with the channel list of the started RSS stand-in. */
fun setUpRss(app: Application): RssFeedServer {
    val server = RssFeedServer().start()
    AppSettings(app, ConfigStore(app))
    StorageUtils.init(app)
    MainConfig.store.values = MainConfig.store.values + ("RSS_CHANNEL_LIST_URL" to server.channelListUrl())
    RssRepository.instance = RssRepository(RssDatabase.getInstance(app).rssDao())
    runBlocking { RssRepository.instance.clearDatabase() }
    // the Application installs the request logger that the app's HTTP clients report to
    try {
        RequestLogger.getInstance()
    } catch (e: UninitializedPropertyAccessException) {
        RequestLogger.init(RequestFileLogger(app))
    }
    return server
}
