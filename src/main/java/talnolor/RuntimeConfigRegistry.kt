package talnolor

import android.content.Context
import de.talnolor.app.MainConfig

/**
 * The configuration the app reads at run time, registered by the Application once its settings
 * are set up: the main configuration and the key/value store it reads ([ConfigStore]).
 */
object RuntimeConfigRegistry {
    @JvmStatic
    var config: MainConfig? = null
        private set

    @JvmStatic
    var store: ConfigStore? = null
        private set

    @JvmStatic
    fun initialize(context: Context) {
        config = MainConfig.get() ?: AppSettings(context, ConfigStore(context)).also { AppSettings.instance = it }
        store = config?.configStore
    }
}
