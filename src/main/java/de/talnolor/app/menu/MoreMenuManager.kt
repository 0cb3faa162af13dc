/*
 * Holds app-wide more-menu state: actions registered by feature key, and the current
 * MoreScreenConfig published through a read-only live value. loadMoreMenu reads a raw JSON
 * resource, parses it and replaces the config, which is what observers of config receive.
 */
package de.talnolor.app.menu

import android.app.Activity
import de.talnolor.app.menu.navigationactions.MoreScreenAction
import de.talnolor.utils.parseMoreScreenConfig
import talnolor.FeatureKey
import talnolor.LiveValue
import talnolor.MoreScreenConfig
import talnolor.MutableLiveValue
import java.util.LinkedHashMap

object MoreMenuManager {
    private val configState = MutableLiveValue<MoreScreenConfig>()
    /**
     * Keeps registration order; registering the same key again replaces its action but keeps its
     * original position.
     */
    private val actions = LinkedHashMap<FeatureKey, MoreScreenAction>()

    @get:JvmName("getConfig")
    val config: LiveValue<MoreScreenConfig> = configState

    fun registerAction(featureKey: FeatureKey, action: MoreScreenAction) {
        actions[featureKey] = action
    }

    /**
     * Returns null for a key that was never registered.
     */
    fun getAction(featureKey: FeatureKey): MoreScreenAction? {
        return actions.get(featureKey)
    }

    fun loadMoreMenu(activity: Activity, resUri: Int) {
        // The reader is closed even if parsing throws, and an empty resource gives a default
        // MoreScreenConfig instead of being parsed.
        val moreScreenConfig = activity.resources.openRawResource(resUri).bufferedReader().use {
            val jsonString = it.readText()
            if (jsonString.isNotEmpty()) {
                parseMoreScreenConfig(jsonString)
            } else {
                MoreScreenConfig()
            }
        }
        configState.value = moreScreenConfig
    }
}
