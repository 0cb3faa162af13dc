package talnolor

import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.MapLine
import de.talnolor.maps.MapType
import de.talnolor.maps.data.MapData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import de.talnolor.data.MapConfigs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The live map's model: where a moving vehicle is drawn between the points of its track, and the
 * map modes read from the map configuration, and the map data of a connection.
 */
@RunWith(RobolectricTestRunner::class)
class LiveMapModelTest {

    @Test
    fun vehicleIsPlacedBetweenTrackPointsByTime() {
        val vehicle = MatchingJourney(
            Journey.createSample(), null, null,
            heading = 45,
            geoPoints = listOf(GeoPoint(52_000_000, 13_000_000), GeoPoint(52_000_000, 13_100_000), GeoPoint(52_100_000, 13_100_000)),
            timestamps = listOf(0, 1000, 2000),
            directions = listOf(90, -1, 0),
        )
        val heading = IntArray(1)

        assertEquals(GeoPoint(52_000_000, 13_050_000), vehicle.pointAt(500, heading, true))
        assertEquals(90, heading[0])
        // the second leg has no direction of its own: the journey's heading is used
        assertEquals(GeoPoint(52_050_000, 13_100_000), vehicle.pointAt(1500, heading, true))
        assertEquals(45, heading[0])
        // past its track, or while the list has not moved, the vehicle stays where it was drawn last
        assertEquals(GeoPoint(52_050_000, 13_100_000), vehicle.pointAt(5000, heading, true))
        assertEquals(GeoPoint(52_050_000, 13_100_000), vehicle.pointAt(100, heading, false))
    }

    @Test
    fun mapDefinitionIsReadWithDefaultsAndSharedBoundingBoxes() {
        val city = BoundingBox(52_000_000, 53_000_000, 13_000_000, 14_000_000, "city")
        CachedSerializer.cache["city"] = city
        val map = Json.decodeFromString(
            MapConfig2.serializer(),
            """{"name": "livemap", "livemap": {"enabled": true}, "tiltEnabled": false, "defaultModeId": "sat",
                "modes": [{"id": "sat", "systemModeSatellite": true, "boundingBox": {"id": "city"},
                           "boundingBoxMax": {"id": "city", "minLatitude": 50000000}}],
                "reachability": {"tileUrl": "https://tiles/{z}/{x}/{y}.png", "maxDuration": 30},
                "networkLayer": {"id": "net", "url": "https://net/{z}/{x}/{y}.png", "enabled": true}}""",
        )

        assertEquals("livemap", map.name)
        assertTrue(map.liveMap!!.enabled)
        assertEquals(false, map.tiltEnabled)
        assertTrue(map.rotationEnabled)
        assertEquals(30, map.reachability!!.maxDuration)
        assertTrue(map.networkLayer!!.enabled)
        assertEquals("net", map.networkLayer!!.id)

        val mode = map.modes.single()
        assertEquals(MapType.SATELLITE, mode.mapType)
        assertEquals(emptyList<String>(), mode.urls)
        assertTrue(mode.isValid("any"))
        // a box given by its id alone is the registered one; one with coordinates is its own
        assertSame(city, mode.boundingBox)
        assertEquals(50_000_000, mode.boundingBoxMax!!.minLatitude)
        assertEquals(-1, mode.boundingBoxMax!!.maxLatitude)
    }

    @Test
    fun mapConfigurationTakesItsModesFromTheServerConfigurationOfItsTag() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings(app, ConfigStore(app))
        val configs = Json.decodeFromString(
            MapConfigs.serializer(),
            """{"configs": [{"tags": ["city"], "baseLayers": [{"id": "NATIVE", "label": "City map", "minZoomLevel": 5}]}]}""",
        )
        val config = ResourceMapConfiguration(app, "livemap", MapConfigLoader.configResIds, configs,
            HciMapping(tags = mapOf("livemap" to listOf("city"))), emptyList())

        val mode = config.getDefaultMapMode(null)
        assertEquals("map", mode.id)
        assertEquals("City map", mode.name)
        assertEquals(5, mode.minZoomlevel)
        assertTrue(MapConfigLoader.canLoadConfig(app, "mobilitymap"))
        assertTrue(!MapConfigLoader.canLoadConfig(app, "unknown"))
    }

    @Test
    fun serverMapConfigurationIsFoundByTagAndGivesItsLayers() {
        val configs = Json.decodeFromString(
            MapConfigs.serializer(),
            """{"configs": [
                {"tags": ["other"], "baseLayers": [{"id": "NATIVE", "label": "Other"}]},
                {"tags": ["city", "region"], "baseLayers": [{"id": "NATIVE", "label": "City map", "showInitially": true}],
                 "overlays": [{"id": "net", "url": "https://net/{z}/{x}/{y}.png"}]},
                {"tags": ["city"], "baseLayers": [{"id": "NATIVE", "label": "Later"}]}]}""",
        )

        // the first configuration carrying the tag wins
        val city = configs.findConfigByTag("city")!!
        assertEquals("City map", city.findBaseLayer("NATIVE")!!.label)
        assertTrue(city.findBaseLayer("NATIVE")!!.showInitially)
        assertEquals("https://net/{z}/{x}/{y}.png", city.findOverlay("net")!!.url)
        assertNull(city.findOverlay("NATIVE"))
        assertNull(configs.findConfigByTag("unknown"))
    }

    @Test
    fun serverMapConfigurationWithoutItsListFailsAsAMissingField() {
        // the loader takes this failure as no server configuration and goes on with its own
        val failure = assertThrows(SerializationException::class.java) { Json.decodeFromString(MapConfigs.serializer(), "{}") }
        assertTrue(failure.message, "configs" in failure.message!!)
    }

    @Test
    fun connectionIsDrawnAlongItsTrackFromStartToDestination() {
        val stops = listOf("A", "B", "C").mapIndexed { i, name ->
            Stop(Location(name, LocationType.STATION, GeoPoint(52_000_000 + i * 100_000, 13_000_000)))
        }
        val track = listOf(GeoPoint(52_000_000, 13_000_000), GeoPoint(52_100_000, 13_050_000), GeoPoint(52_200_000, 13_000_000))
        val journey = Journey.createSample().copy(polylines = listOf(GisPoint(track, StyledLine())))
        val connection = Connection(
            LocalDate(2026, 12, 15), listOf(JourneySection(journey, stops = StopSequence(stops = stops))),
            transferCount = 0, viaLocations = listOf(stops[1]),
        )

        // the markers take their drawables from the application's theme, with the map style the Application applies to it
        val app = RuntimeEnvironment.getApplication().apply { theme.applyStyle(de.talnolor.android.R.style.mapDefaultStyle, true) }
        AppSettings(app, ConfigStore(app))
        // the markers are drawn on the main thread, so it runs while the data is built
        val building = CoroutineScope(Dispatchers.Default).async {
            MapData.fromConnection(app, connection, true, true)
        }
        idleUntil { building.isCompleted }
        assertTrue(building.isCompleted)
        val data = runBlocking { building.await() }

        assertEquals(
            listOf(LocationParamsType.START to "A", LocationParamsType.STOPOVER to "B", LocationParamsType.DESTINATION to "C"),
            data.locations.map { it.type to it.location.name },
        )
        // the line follows the section's track, not the straight line through its stops
        assertEquals(track, (data.mapShapes.single() as MapLine).lineAsList)
        assertEquals(MapDataOrigin.Connection, data.mapDataOrigin)
    }
}
