/*
 * Builds one map configuration for a key from raw JSON resources. Construction first empties the
 * shared registries and caches and refills them from the common map files: base, common, each
 * flavor, then a combined-flavor file. It then picks the first definition whose name equals the
 * key from the given config files. If both server configs and overrides are supplied, server
 * layers are merged in per tag. Satellite system modes are then dropped, and when enabled, server
 * products are added to the mobility and live maps. Every getter afterwards only reads the
 * resulting mapConfig.
 */
package talnolor

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import de.talnolor.app.MainConfig
import de.talnolor.data.MapConfigs
import de.talnolor.data.ProductFilter
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.pojo.MapMode
import de.talnolor.utils.AppUtils
import de.talnolor.utils.ByteArrayTools
import kotlinx.serialization.json.Json
import java.io.InputStreamReader
import java.util.Scanner

/**
 * key names the definition to select; configFileIds are searched in list order; configs and u must
 * both be non-null for the server merge; serverProducts is used only when map server products are
 * enabled.
 */
class ResourceMapConfiguration(context: Context, private val key: String, configFileIds: List<Int>, configs: MapConfigs?, u: MapConfigOverrides?, serverProducts: List<ProductFilter>) : MapConfiguration {
    /**
     * Holds "UNKNOWN" only until init finishes; every constructor call that does not throw
     * replaces it with the definition's hash string.
     */
    private var persistenceVersionCode: String = "UNKNOWN"
    /**
     * The definition matched by key; the server merge and product steps in init may replace or
     * modify its parts before any getter runs.
     */
    val mapConfig: MapDefinition

    companion object {
        /**
         * Resolves the resource by name at runtime with getIdentifier, which is what the
         * suppressed lint warning concerns.
         */
        @SuppressLint("DiscouragedApi")
        @JvmStatic
        fun loadConfigResource(context: Context, resourceName: String?) {
            // A null or empty name is skipped, so callers can pass optional names without checking
            // them.
            if (resourceName.isNullOrEmpty()) return
            val resources: Resources = context.resources
            val id: Int = resources.getIdentifier(resourceName, "raw", context.getPackageName())
            // getIdentifier returns 0 when no raw resource has that name, so a missing flavor file
            // is skipped silently instead of failing.
            if (id == 0) return
            // The whole resource is read as text and decoded into MapCommons; use closes the
            // reader even if decoding throws.
            val c: MapCommons = InputStreamReader(resources.openRawResource(id)).use { reader ->
                val scanner = Scanner(reader).useDelimiter("\\A")
                // The "\\A" delimiter makes the first token the entire stream, and an empty
                // resource yields "".
                val text = if (scanner.hasNext()) scanner.next() else ""
                Json.decodeFromString(MapCommons.serializer(), text)
            }
            // Entries with an empty id are never registered; later files are put after earlier
            // ones under the same ids.
            c.modes.forEach {
                if (it.id.isNotEmpty()) {
                    MapModeRegistry.modes.put(it.id, it)
                }
            }
            c.haitiLayers.forEach {
                if (it.name.isNotEmpty()) {
                    BzPolymorphicSerializer.cache.put(it.name, it)
                }
            }
            c.locationGroups.forEach {
                if (it.groupId.isNotEmpty()) {
                    LocationGroupRegistry.groups.put(it.groupId, it)
                }
                // Layers nested in a group go into the same ConnectionStopSerializer cache as the
                // top-level layers below, keyed by id.
                it.locationLayer.forEach {
                    if (it.id.isNotEmpty()) {
                        ConnectionStopSerializer.cache.put(it.id, it)
                    }
                }
            }
            c.locationLayers.forEach {
                if (it.id.isNotEmpty()) {
                    ConnectionStopSerializer.cache.put(it.id, it)
                }
            }
            c.geoFeatures.forEach {
                if (it.id.isNotEmpty()) {
                    ObjectCacheSerializer.cache.put(it.id, it)
                }
            }
            c.boundingBoxes.forEach {
                val id = it.id
                // A bounding box id may be null, and null or empty ids are both skipped.
                if (id != null && id.isNotEmpty()) {
                    BoundingBoxRegistry.boxes.put(id, it)
                }
            }
        }
    }

    override fun isCurrentPositionEnabled(): Boolean {
        return mapConfig.currentPositionEnabled
    }

    override fun isLocationSearchEnabled(): Boolean {
        return mapConfig.locationSearchEnabled
    }

    override fun getKey(): String = key

    override fun getPersistenceVersionCode(): String = persistenceVersionCode

    override fun getShowFavorites(): Boolean = mapConfig.showFavorites

    override fun getShowTakeMeThere(): Boolean = mapConfig.showTakeMeThere

    override fun getMapModes(): List<de.talnolor.maps.pojo.MapMode> {
        return mapConfig.modes
    }

    override fun getName(): String = mapConfig.name

    /**
     * Falls back in three steps: the mode whose id equals s, then the mode named by defaultModeId,
     * then the first mode. For example, with modes [a, b], defaultModeId "b" and s "x", the result
     * is b.
     */
    override fun getDefaultMapMode(s: String?): de.talnolor.maps.pojo.MapMode {
        var res: de.talnolor.maps.pojo.MapMode? = null
        mapConfig.let { config ->
            if (s != null) {
                res = config.modes.firstOrNull { mode -> mode.id == s }
            }
            if (res == null) {
                config.defaultModeId?.let {
                    res = config.modes.firstOrNull { mode -> mode.id == it }
                }
            }
            if (res == null && config.modes.isNotEmpty()) {
                res = config.modes[0]
            }
        }
        // Precondition: the definition has at least one mode; an empty list leaves res null and
        // the !! throws.
        return res!!
    }

    override fun getReachability(): MapReachability? {
        return mapConfig.reachability
    }

    override fun getWalkCircles(): WalkCircles? = mapConfig.walkCircles

    override fun getNetworkLayer(): MapNetworkLayer? = mapConfig.networkLayer

    override fun isQrCodeEnabled(): Boolean {
        return mapConfig.qrCodeEnabled
    }

    override fun isTiltEnabled(): Boolean {
        return mapConfig.tiltEnabled
    }

    override fun isRotationEnabled(): Boolean {
        return mapConfig.rotationEnabled
    }

    override fun isLongClickEnabled(): Boolean {
        return mapConfig.longClickEnabled
    }

    override fun getMobilityMapConfiguration(): MobilityMapConfig? {
        return mapConfig.mobilityMap
    }

    override fun getLiveMapConfiguration(): LiveMapConfig? {
        return mapConfig.liveMap
    }

    override fun getBoundingBox(): BoundingBox? {
        return mapConfig.boundingBox
    }

    override fun getBoundingBoxMax(): BoundingBox? {
        return mapConfig.boundingBoxMax
    }

    override fun isShowBoundingBoxEnabled(): Boolean {
        return mapConfig.showBoundingBoxEnabled
    }

    override fun isExternalProductFilterEnabled(): Boolean {
        return mapConfig.externalProductFilterEnabled
    }

    override fun isShowListFlyoutEnabled(): Boolean {
        return mapConfig.showListFlyoutEnabled
    }

    override fun isTripSearchEnabled(): Boolean {
        return mapConfig.tripSearchEnabled
    }

    override fun isInitialZoomCurrentPositionEnabled(): Boolean {
        return mapConfig.initialZoomCurrentPositionEnabled
    }

    override fun getSaveSettingsPersistent(): Boolean = mapConfig.saveSettingsPersistent

    override fun isQuickWalkButtonEnabled(): Boolean {
        return mapConfig.quickWalkButtonEnabled
    }

    /**
     * A stored code is compatible only if it equals the hash string computed for this definition
     * in init.
     */
    override fun isCompatibleVersion(code: String): Boolean {
        return code == this.persistenceVersionCode
    }

    override fun isSettingsScreenEnabled(): Boolean {
        return mapConfig.settingsScreenEnabled
    }

    override fun isMaterialSwitcherEnabled(): Boolean {
        return mapConfig.materialSwitcherEnabled
    }

    override fun isBookTaxiEnabled(): Boolean {
        return mapConfig.bookTaxiEnabled
    }

    init {
        // The registries are shared outside this instance, so every construction wipes them and
        // rebuilds them from the resources below.
        MapModeRegistry.modes.clear()
        BzPolymorphicSerializer.cache.clear()
        LocationGroupRegistry.groups.clear()
        ConnectionStopSerializer.cache.clear()
        ObjectCacheSerializer.cache.clear()
        BoundingBoxRegistry.boxes.clear()
        // Load order is base, common, each flavor, then the combined one, so later files are
        // applied over earlier entries with the same ids.
        loadConfigResource(context, "haf_map_common_base")
        loadConfigResource(context, "haf_map_common")
        val flavors = AppUtils.getFlavors()
        flavors.forEach {
            loadConfigResource(context, "haf_map_common_$it")
        }
        if (flavors.size > 1) {
            // The combined file only exists for multi-flavor builds; its suffix comes from
            // ByteArrayTools.toString over the flavors with "_".
            loadConfigResource(context, "haf_map_common_${ByteArrayTools.toString(flavors, "_")}")
        }
        var v: MapDefinition? = null
        // v is reassigned on every pass, so the break below is what keeps a found definition from
        // being reset to null by a later file without a match.
        for (id in configFileIds) {
            v = InputStreamReader(context.resources.openRawResource(id)).use { reader ->
                val scanner = Scanner(reader).useDelimiter("\\A")
                val text = if (scanner.hasNext()) scanner.next() else ""
                // Null entries in mapConfigs never match; within a file, the first definition
                // named key wins.
                ConfigJson.json.decodeFromString(MapConfigFile.serializer(), text).mapConfigs.firstOrNull { it?.name == key }
            }
            if (v != null) {
                break
            }
        }

        // If no file holds the key, or configFileIds is empty, construction fails with
        // ConfigParseException.
        this.mapConfig = v ?: throw ConfigParseException("missing configuration for key: $key")
        mapConfig.let { c ->
            this.persistenceVersionCode = mapConfig.hashCode().toString()
            val merger = MapConfigMerger(c, key)
            if (configs != null && u != null) {
                // The tags for this key each pick a server config; a missing tag list skips the
                // merge, and tags with no matching config are ignored. Later tags are applied over
                // earlier ones.
                val configTags = u.tags?.get(key)
                if (configTags != null) for (tag in configTags) {
                    val config = configs.findConfigByTag(tag)
                    if (config != null) {
                        // apply the matching server layers to the configured modes and overlays
                        merger.config.modes.let { modes ->
                            for (i in modes.indices.reversed()) {
                                val mode = modes[i]
                                // Server layer name: the override from u.modeNames, else "NATIVE"
                                // for the system map, "NATIVE_SATELLITE" for the system satellite
                                // mode, else the mode id.
                                val layerName = u.modeNames[mode.id] ?: if (mode.systemModeMap) "NATIVE" else if (mode.systemModeSatellite) "NATIVE_SATELLITE" else mode.id
                                val layer = config.findBaseLayer(layerName)
                                // A mode with no matching server layer is removed only while more
                                // than one mode remains, so the list never becomes empty here.
                                if (layer != null) {
                                    mode.name = layer.label
                                    mode.notice = layer.notice
                                    // A noticeKey is kept only when the layer has a notice, so a
                                    // mode never carries a key without its notice.
                                    mode.noticeKey = if (layer.notice == null) null else mode.noticeKey
                                    mode.minZoomlevel = layer.minZoomLevel
                                    mode.maxZoomlevel = layer.maxZoomLevel
                                    mode.boundingBox = layer.initialBoundingBox?.toBoundingBox()
                                    mode.boundingBoxMax = layer.maxBoundingBox?.toBoundingBox()
                                    mode.alpha = layer.alpha
                                    // System modes keep their own tile sources; other modes take
                                    // the server hosts and at most one url (none if layer.url is
                                    // null) and lose retina urls.
                                    if (!mode.systemModeMap && !mode.systemModeSatellite) {
                                        mode.hosts = layer.hosts
                                        mode.urls = listOfNotNull(layer.url)
                                        mode.retinaUrls = listOf()
                                    }
                                    // With several layers marked showInitially, the last one
                                    // visited (the lowest index) becomes the default mode.
                                    if (layer.showInitially) {
                                        merger.config.defaultModeId = mode.id
                                    }
                                } else if (modes.size > 1) modes.removeAt(i)
                            }
                        }
                        // Quick-selection tile sources are resolved through u.layerNames, falling
                        // back to their own name; an item with no matching overlay loses its tile
                        // source, otherwise it is linked and enabled per showInitially.
                        merger.config.mobilityMap?.let { mm ->
                            u.layerNames.let { names ->
                                mm.quickSelectionGroups.forEach {
                                    it.quickSelectionItem.forEach {
                                        it.tileSource?.let { ts ->
                                            val layerName = names[ts.name] ?: ts.name
                                            val layer = config.findOverlay(layerName)
                                            if (layer == null) {
                                                it.tileSource = null
                                            } else {
                                                MapConfigMerger.link(ts, layer)
                                                it.enabled = layer.showInitially
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The network layer is removed entirely when the server has no matching
                        // overlay.
                        merger.config.networkLayer?.let { layer ->
                            u.layerNames.let { names ->
                                val layerName = names[layer.name] ?: layer.name
                                val tileLayer = config.findOverlay(layerName)
                                if (tileLayer == null) {
                                    merger.config.networkLayer = null
                                } else {
                                    MapConfigMerger.link(layer, tileLayer)
                                    layer.enabled = tileLayer.showInitially
                                }
                            }
                        }
                    }
                }
            }

            // Satellite system modes are removed even when no server merge happened.
            c.modes.removeAll { it.systemModeSatellite }

            // Product injection runs only when this feature is enabled in MainConfig.
            if (MainConfig.instance.isMapServerProductsEnabled()) {
                // add Talnolor products to online products
                if (c.mobilityMap != null) {
                    val productConfig = ProductFilterUseCase.get(serverProducts, ProductFilterUseCase.Type.MAP_LOCATIONS)
                    // Needs a MAP_LOCATIONS product config and at least one quick-selection group
                    // flagged as the online products container.
                    if (productConfig != null && c.mobilityMap!!.quickSelectionGroups.any { it.isOnlineProductsContainer }) {
                        val products: List<QuickSelectionItem> = productConfig.options.map {
                            // Each option gets a value of the form "{" + config id + "_" + option
                            // value + "}". For example, id "P" and value "3" give "{P_3}".
                            val value = "{" + productConfig.id + "_" + it.value + "}"
                            // minZoom defaults to 14 when the option has none; initial selection
                            // follows defaultSelected.
                            QuickSelectionItem(
                                layerRef = LocationLayer(null,null, it.title,  it.icon?.iconResource, it.parseValue(), listOf(), null, value, null, it.minZoom ?: 14, it.maxZoom), isEnabled = it.defaultSelected)
                        }
                        // Rebuilds the mobility map: appends a new LocationGroup built with "{" +
                        // config id + "}" and each product's non-null locationLayer, replaces the
                        // items of every container group with the products and disables that
                        // group, and carries over the other groups and flags.
                        c.mobilityMap = MobilityMapConfig(
                            c.mobilityMap!!.locationGroups + LocationGroup(null, "{" + productConfig.id + "}", products.mapNotNull { it.locationLayer }, false), 
                            c.mobilityMap!!.quickSelectionGroups.map { 
                                if (it.isOnlineProductsContainer) 
                                    it.copy(quickSelectionItem = products,
enabled = false) 
                                else 
                                    it },
                            c.mobilityMap!!.quickSelectionEnabled, c.mobilityMap!!.favoritesEnabled)
                    }
                }

                // add Talnolor products to journeys
                if (c.liveMap != null) {
                    val productConfig = ProductFilterUseCase.get(serverProducts, ProductFilterUseCase.Type.MAP_LIVE_JOURNEYS)
                    // Applies only when the live map opts in through useOnlineProducts and a
                    // MAP_LIVE_JOURNEYS config exists.
                    if (productConfig != null && c.liveMap!!.useOnlineProducts) {
                        // Copies every live map setting unchanged except products, which are
                        // replaced by one WjProduct per server option.
                        c.liveMap = LiveMapConfig(
                            enabled = c.liveMap!!.enabled,
                            optionTrainNumbers = c.liveMap!!.optionTrainNumbers,
                            multiTrainClick = c.liveMap!!.multiTrainClick,
                            followTrain3D = c.liveMap!!.followTrain3D,
                            zugposModes = c.liveMap!!.zugposModes,
                            products = productConfig.options.map {
                                val value = "{" + productConfig.id + "_" + it.value + "}"
                                // Uses the same "{id_value}" form and zoom default of 14 as the
                                // mobility map products, and selection from defaultSelected.
                                WjProduct(value, null, it.title, it.parseValue(), it.minZoom ?: 14, it.defaultSelected,null, it.icon?.iconResource, false, null, false, null, false)
                            },
                            stationInfos = c.liveMap!!.stationInfos,
                            journeyFilter = c.liveMap!!.journeyFilter,
                            connectionFilter = c.liveMap!!.connectionFilter,
                            livemapButton = c.liveMap!!.livemapButton,
                            stationFilter = c.liveMap!!.stationFilter,
                            uicFilter = c.liveMap!!.uicFilter,
                            stationFilterAsButton = c.liveMap!!.stationFilterAsButton,
                            autoShowRoute = c.liveMap!!.autoShowRoute,
                            drawRealtimeHint = c.liveMap!!.drawRealtimeHint,
                            hideRouteDetailsButton = c.liveMap!!.hideRouteDetailsButton,
                            toolboxToggle = c.liveMap!!.toolboxToggle,
                            useOnlineProducts = c.liveMap!!.useOnlineProducts
                        )
                    }
                }
            }
        }
    }
}
