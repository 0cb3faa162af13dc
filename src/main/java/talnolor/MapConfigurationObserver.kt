/*
 * Applies a newly emitted map configuration to its map fragment and ignores a null one. It stores
 * the configuration, chooses the accessibility delegate and creates the provider-specific map
 * component. It also registers the map-ready observer and the favorite-location and
 * selected-connection event sources. It then builds the initial live map settings and mobility map
 * state, overlaying values saved in MapPersistentSettings when saveSettingsPersistent is set. Both
 * go to the map view model before the initial user position is requested.
 */
package talnolor

import androidx.lifecycle.asLiveData
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.utils.livedata.observeEvent

class MapConfigurationObserver(private val mapFragment: MapScreenFragment) : (MapConfiguration?) -> Unit {
    override fun invoke(configuration: MapConfiguration?) {
        configuration ?: return

        // This must come before the delegate choice below, which reads the name back from the
        // fragment rather than from the parameter.
        mapFragment.configuration = configuration

        val view = mapFragment.viewScreen
        // The planner map gets no accessibility delegate
        mapFragment.mapLoadingState = if (mapFragment.configuration.name != "planner") MapAccessibilityDelegate(view) else null
        // The view gets the same delegate that is stored as mapLoadingState, so both are null for
        // the planner map.
        mapFragment.viewScreen.accessibilityDelegate = mapFragment.mapLoadingState

        // The component class is picked by name. Any provider other than HaCon and Mapbox gets the
        // Google map component, and the result is kept on the fragment.
        val mapComponent = when (MapComponentFactory.forCurrentService().provider) {
            MapComponentFactory.Provider.HaCon -> MapComponentFactory.create(configuration, "de.talnolor.haconmap.component.HaconMapComponent")
            MapComponentFactory.Provider.Mapbox -> MapComponentFactory.create(configuration, "de.talnolor.mapboxmap.component.MapboxMapComponent")
            else -> MapComponentFactory.create(configuration, "de.talnolor.googlemap.component.GoogleMapComponent")
        }.also { mapFragment.mapComponent = it }

        mapFragment.componentViewModel.onMapReady.observeEvent(mapFragment, action = OnMapReadyAction(mapFragment))
        // The provider is kept in a fragment field and is also registered as a map event source.
        mapFragment.favoriteLocationsProvider = FavoriteLocationsProvider(
                mapFragment.requireContext(), configuration, mapFragment.mapViewModel.boundingRectSource
        )
        mapFragment.mapEvents.add(mapFragment.favoriteLocationsProvider)

        mapFragment.mapEvents.add(RecordingLiveItemsSource(
                SelectedConnectionFlow(mapFragment.mapViewModel.selectedConnectionHolder).asLiveData()
        ))

        // Without a live map configuration, the fallback keeps only the name and the network layer
        // flag, with CALC, no trains, NotAvailable and live map off.
        val liveMapSettings = configuration.liveMapConfiguration?.let { liveMapConfiguration ->
            val name = configuration.name
            val activationState = if (liveMapConfiguration.available) {
                LiveMapSettings.LiveMapAvailability.Activated
            } else {
                LiveMapSettings.LiveMapAvailability.NotAvailable
            }
            val networkLayerEnabled = configuration.networkLayer?.enabled ?: true
            // Each train takes the enabled flag of the matching feature in the first product
            // group, matched by product class, where a missing productInfo counts as 0. For
            // example, a class-4 train with a disabled class-4 feature becomes disabled, and a
            // train with no match keeps its own flag.
            val trains = liveMapConfiguration.products.map { train ->
                val mobilityFeature = configuration.mobilityMapConfiguration?.featureGroups
                        ?.firstOrNull { it.isProductGroup }
                        ?.features?.firstOrNull { (it.productInfo?.productClass ?: 0) == train.productClass }
                train.copy(enabled = mobilityFeature?.enabled ?: train.enabled)
            }
            val zugposMode = liveMapConfiguration.zugposModes.firstOrNull()?.toReportMode() ?: TransportType.CALC
            val liveMapEnabled = liveMapConfiguration.liveMapEnabled
            var settings = LiveMapSettings(
                    name,
                    zugposMode,
                    networkLayerEnabled,
                    trains,
                    activationState,
                    liveMapEnabled,
                    liveMapConfiguration
            )
            // Restore the live map settings stored for this map
            if (configuration.saveSettingsPersistent && name != null) {
                val storedSettings = MapPersistentSettings.of(configuration, "livemapsettings_$name")
                val storedEnabled = storedSettings.get("livemapenabled")?.toBoolean() ?: liveMapEnabled
                // The mode is saved as an index into TransportType.values(). A missing or
                // non-numeric value falls back to the computed mode.
                val storedZugposMode = storedSettings.get("zugposmode")?.toIntOrNull()
                        ?.let { TransportType.values()[it] } ?: zugposMode
                val storedNetworkLayer = storedSettings.get("networklayer")?.toBoolean() ?: networkLayerEnabled
                // productbits lists the enabled train keys separated by '|'. With trains a, b and
                // c and a stored "a|c", b becomes disabled. With no stored value, the trains stay
                // as computed.
                val storedTrains = storedSettings.get("productbits")?.split("|")?.let { enabledKeys ->
                    trains.map { it.copy(enabled = enabledKeys.contains(it.key)) }
                } ?: trains
                settings = settings.copy(
                        zugposMode = storedZugposMode,
                        networkLayerEnabled = storedNetworkLayer,
                        trains = storedTrains,
                        liveMapEnabled = storedEnabled
                )
            }
            settings
        } ?: LiveMapSettings(
                configuration.name,
                TransportType.CALC,
                configuration.networkLayer?.enabled ?: true,
                emptyList(),
                LiveMapSettings.LiveMapAvailability.NotAvailable,
                false,
                null
        )
        mapFragment.mapViewModel.setInitialLiveMapState(liveMapSettings)

        // A missing or disabled mobility map configuration yields an empty state with walk circles
        // off and the default map mode.
        val mapState = configuration.mobilityMapConfiguration?.takeIf { it.enabled }?.let { mobilityMapConfiguration ->
            val defaultState = MobilityMapState(
                    mobilityMapConfiguration.featureGroups,
                    configuration.walkCircles?.enabled ?: false,
                    configuration.getDefaultMapMode(null)
            )
            // Restore the mobility map settings stored for this map
            if (configuration.saveSettingsPersistent) {
                val storedSettings = MapPersistentSettings.of(configuration, "mobilitymapsettings")
                // Group flags are matched by position, and groups beyond the stored list keep
                // their configured flag.
                val groupStates = storedSettings.get("group_state")?.split(",")?.map { it.toBoolean() } ?: emptyList()
                // featurelist holds comma-separated key#flag pairs such as "bus#true,tram#false".
                // Features are looked up by product key, else by layer key, and unlisted features
                // keep their own flag.
                val featureStates = storedSettings.get("featurelist")?.takeIf { it.isNotEmpty() }?.split(",")
                        ?.map { it.split("#") }
                        ?.associate { it[0] to it[1].toBoolean() } ?: emptyMap()
                val featureGroups = defaultState.featureGroups.mapIndexed { index, group ->
                    group.copy(
                            features = group.features.map { feature ->
                                val key = feature.productInfo?.key ?: feature.layerInfo?.key
                                feature.copy(enabled = featureStates[key] ?: feature.enabled)
                            },
                            enabled = groupStates.getOrNull(index) ?: group.enabled
                    )
                }
                MobilityMapState(
                        featureGroups,
                        storedSettings.get("walk_circles_enabled")?.toBoolean() ?: defaultState.walkCirclesEnabled,
                        configuration.getDefaultMapMode(storedSettings.get("currentmode"))
                )
            } else {
                defaultState
            }
        } ?: MobilityMapState(emptyList(), false, configuration.getDefaultMapMode(null))
        mapFragment.mapViewModel.setInitialMapState(mapState)

        mapFragment.mapViewModel.updateInitialUserPosition { mapFragment.getInitialBehavior() }
    }
}
