/*
 * Builds map configurations for a named layout and caches each result in memory by name. Each
 * configuration combines the bundled raw config resources with optional configs from the app's
 * files, an HCI mapping decoded from a raw resource, and a product list. The product list comes
 * from the server flow or is empty. Both the file configs and the mapping are kept after their
 * first decode.
 */
package talnolor

import android.content.Context
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.MapConfigs
import de.talnolor.maps.data.MapConfiguration
import java.io.IOException
import kotlinx.serialization.json.decodeFromStream

object MapConfigLoader {

    val configResIds = listOf(
        R.raw.haf_map_config,
        R.raw.haf_map_preview_config,
        R.raw.haf_map_picker_config,
        R.raw.haf_map_planner_config,
    )

    var hciMapping: HciMapping? = null
    val configCache = HashMap<String, MapConfiguration>()

    @JvmStatic
    suspend fun getMapConfig(context: Context, layoutName: String): MapConfiguration {
        // On a miss the full load runs, which suspends until a product list arrives, and only then
        // is the result stored under the layout name.
        val cachedConfig = configCache[layoutName]
        if (cachedConfig != null) {
            return cachedConfig
        }
        val config = loadConfigs(context, layoutName)
        configCache[layoutName] = config
        return config
    }

    suspend fun loadConfigs(context: Context, layout: String): ResourceMapConfiguration {
        // Map configs from the app's files are read at most once
        val mapConfigs = synchronized("map_config.json") {
            // configsLoaded records that a read was attempted, so a missing or unreadable file
            // leaves cachedConfigs null and is not read again.
            if (MapConfigStore.cachedConfigs == null && !MapConfigStore.configsLoaded) {
                val loaded = try {
                    context.openFileInput("map_config.json").use { stream ->
                        JsonCodec.Default.decodeFromStream(nullable(MapConfigs.serializer()), stream)
                    }
                } catch (e: Exception) {
                    // I/O and argument failures, such as a missing file or malformed JSON, count
                    // as no configs; any other exception propagates.
                    if (e !is IOException && e !is IllegalArgumentException) {
                        throw e
                    }
                    null
                }
                MapConfigStore.cachedConfigs = loaded as MapConfigs?
                MapConfigStore.configsLoaded = true
            }
            MapConfigStore.cachedConfigs
        }

        var mapping = hciMapping
        if (mapping == null) {
            context.resources.openRawResource(R.raw.haf_map_hci_mapping).use { stream ->
                val decoded = JsonCodec.Default.decodeFromStream(HciMapping.serializer(), stream)
                hciMapping = decoded
                mapping = decoded
            }
        }

        // With server products disabled, a flow holding one empty list is awaited instead of the
        // server flow.
        val productsFlow = if (MainConfig.instance.useServerProducts()) MapConfigStore.serverProductsFlow else StaticFlow(emptyList())
        val serverProducts = awaitFirst(productsFlow)

        return ResourceMapConfiguration(
            context,
            layout,
            configResIds,
            mapConfigs,
            mapping,
            serverProducts
        )
    }

    @JvmStatic
    fun canLoadConfig(context: Context, layoutName: String): Boolean {
        // Only a ConfigParseException means not loadable; other exceptions from the constructor
        // reach the caller.
        return try {
            ResourceMapConfiguration(context, layoutName, listOf(R.raw.haf_map_config), null, null, emptyList())
            true
        } catch (e: ConfigParseException) {
            false
        }
    }
}

/** The map configuration of the given name, under the name the map view model loads it by. */
suspend fun loadMapConfiguration(context: Context, name: String): MapConfiguration =
    MapConfigLoader.getMapConfig(context, name)
