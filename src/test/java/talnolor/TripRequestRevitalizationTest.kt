/*
 * Builds one request with a start, a via with a five-minute stay and a target, then hands
 * applyRevitalizedLocations maps keyed by each stop's requestKey. A Location value replaces its
 * stop, a null value marks it broken, and a stop missing from the map stays as it was.
 */
package talnolor

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import de.talnolor.utils.ConnectionRequestParamsRevitalizer
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A stored trip request after its stops were looked up again on the server (the history's
 * revitalization): revitalized stops are taken over, a broken via is dropped with its stay, a
 * broken target drops the request.
 */
@RunWith(RobolectricTestRunner::class)
class TripRequestRevitalizationTest {
    private val app: Application = RuntimeEnvironment.getApplication().also { AppSettings(it, ConfigStore(it)) }
    private val start = Location("Old Harbour", LocationType.STATION, extId = "1")
    private val via = Location("Mill", LocationType.STATION, extId = "2")
    private val target = Location("Airport", LocationType.STATION, extId = "3")
    private val request = ConnectionRequest2(start, target, vias = listOf(via), viaDurations = listOf(5))

    /**
     * Null values stand for broken stops; the unchecked cast lets such a map reach the
     * revitalizer's non-null map type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun revitalize(found: Map<String?, Location?>) =
        ConnectionRequestParamsRevitalizer.applyRevitalizedLocations(request, found as Map<String, Location>, false)

    @Test
    fun revitalizedStopsAreTakenOverAndBrokenOnesDropped() {
        val stops = HashMap<String, Location>()
        // extractLocations fills the given map with one entry per stop of the request, keyed by
        // requestKey, so three stops give three keys.
        ConnectionRequestParamsRevitalizer.extractLocations(request, stops)
        assertEquals(setOf(start.requestKey, via.requestKey, target.requestKey), stops.keys)

        val harbour = Location("Harbour", LocationType.STATION, extId = "11")
        // Start revitalized, via broken, target absent: the start becomes Harbour, the via and its
        // 5-minute stay are removed together, the target instance is kept.
        val revitalized = revitalize(mapOf(start.requestKey to harbour, via.requestKey to null))!!
        assertSame(harbour, revitalized.start)
        assertSame(target, revitalized.target)
        assertEquals(emptyList<Location>(), revitalized.vias)
        assertEquals(emptyList<Int>(), revitalized.viaDurations)

        // A broken target yields null for the whole request, while an empty map returns the very
        // same request instance.
        assertNull(revitalize(mapOf(target.requestKey to null)))
        assertSame(request, revitalize(emptyMap()))
    }
}
