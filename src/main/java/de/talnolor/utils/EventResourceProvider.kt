/*
 * Loads the event group configuration into the shared EventGroupsHolder.configs LiveData, maps it
 * to event groups, and resolves drawable icons for groups and items by building resource names.
 * The constructor reads the config file only when the shared LiveData has no value yet, and posts
 * the result, so it arrives asynchronously. Icon lookups use a product name taken from the item
 * or, failing that, from its group in the current config.
 */
package de.talnolor.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import talnolor.BuiltinSerializers
import talnolor.EventGroup2
import talnolor.EventGroupConfig
import talnolor.EventGroupsHolder
import talnolor.EventGroupsMapper
import talnolor.EventItem2
import talnolor.LiveDataMapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import java.io.IOException

open class EventResourceProvider(private val context: Context) {
    private val configs: MutableLiveData<EventGroupConfig>
    val groups: LiveData<Collection<EventGroup2>>

    init {
        if (EventGroupsHolder.configs.value == null) {
            synchronized("event_groups.json") {
                try {
                    context.openFileInput("event_groups.json").use { stream ->
                        @OptIn(ExperimentalSerializationApi::class)
                        Json.decodeFromStream(
                            BuiltinSerializers.nullable(EventGroupConfig.serializer()),
                            stream,
                        )
                    }
                } catch (e: Exception) {
                    // A missing or unreadable file (IOException) or malformed JSON
                    // (IllegalArgumentException) yields null, so nothing is posted; any other
                    // exception propagates.
                    @Suppress("SwallowedException")
                    when (e) {
                        is IOException, is IllegalArgumentException -> null
                        else -> throw e
                    }
                }?.let { loadedConfig -> EventGroupsHolder.configs.postValue(loadedConfig) }
            }
        }
        configs = EventGroupsHolder.configs
        groups = LiveDataMapper.map(configs, EventGroupsMapper())
    }

    /**
     * Uses the item's own icon name when it is non-empty; otherwise uses the icon name of the
     * group whose id matches groupId in the current config; with no such group, keeps the item's
     * null or empty name.
     */
    private fun EventItem2.getProductName(): String? = iconName.takeUnless { it.isNullOrEmpty() } ?: run {
        val group = groupId?.let { id -> configs.value?.groups?.firstOrNull { it.id == id } }
        if (group != null) group.iconName else iconName
    }

    open fun configsAvailable(): Boolean = configs.value != null

    open fun getFilterIconResId(group: EventGroup2): Int {
        // For example, a group with iconName "bus" looks up the drawable named haf_filter_bus.
        val iconResName = "haf_filter_${group.iconName}"
        return GraphicUtils.getDrawableResByName(context, iconResName)
    }

    open fun getIcon(item: EventItem2): Drawable? {
        return "haf_${item.getProductName()}"
            .let { GraphicUtils.getDrawableByName(context, it) }
    }

    @DrawableRes
    open fun getIconResId(item: EventItem2): Int {
        return "haf_${item.getProductName()}"
            .let { GraphicUtils.getDrawableResByName(context, it) }
    }
}
