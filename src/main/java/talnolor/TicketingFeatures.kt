package talnolor

import de.talnolor.app.MainConfig

/**
 * Ticketing parts that the app's configuration switches on.
 */
object TicketingFeatures {
    enum class Feature(val key: String) {
        // The EOS shop login is on when the configuration names an EOS backend.
        EOS("EOS_BACKENDKEY")
    }

    fun isEnabled(feature: Feature): Boolean = MainConfig.getInstance().isEnabled(feature.key)
}
