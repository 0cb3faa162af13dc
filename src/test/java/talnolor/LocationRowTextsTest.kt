/*
 * Robolectric tests of two row texts. formatDistance reads USE_MILE_DISTANCE from MainConfig.store
 * to choose between metric and imperial output. MessageIconFilter picks message icons for the
 * template that MessageIconCache finds under a tag. setUp builds AppSettings before each test, and
 * tearDown removes the mile flag again so the metric case holds in the next test.
 */
package talnolor

import android.app.Application
import de.talnolor.app.MainConfig
import de.talnolor.utils.formatDistance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What a location row says of a place: its distance in the configured units, and the icons of the
 * messages the messages mapping shows in its header.
 */
@RunWith(RobolectricTestRunner::class)
class LocationRowTextsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The instance is not kept; the tests rely only on what building it sets up.
        AppSettings(app, ConfigStore(app))
    }

    @After
    fun tearDown() {
        MainConfig.store.values = MainConfig.store.values - "USE_MILE_DISTANCE"
    }

    @Test
    fun distancesReadInMetresOrKilometresAndInFeetOrMilesWhenConfigured() {
        // Whole metres show below a kilometre, kilometres at or above it: 1234 gives 1.2 km, 12345
        // gives 12 km, and a negative distance gives an empty string.
        assertEquals(listOf("999 m", "1.2 km", "12 km", ""), listOf(999, 1234, 12345, -1).map { formatDistance(app, it) })

        MainConfig.store.values = MainConfig.store.values + ("USE_MILE_DISTANCE" to "true")
        // With the flag on, short distances turn to feet and longer ones to miles: 152 / 0.3048 ≈
        // 498.7 gives 499 ft, and 1000 / 1609.344 ≈ 0.621 gives 0.62 mi.
        assertEquals(listOf("499 ft", "0.62 mi", "12.4 mi"), listOf(152, 1000, 20000).map { formatDistance(app, it) })
    }

    @Test
    fun theHeaderIconsAreTheMessagesTaggedForItHighestPriorityFirstWithoutRepeats() {
        val tags = setOf("LocationInfoHeaderInfo")
        val location = Location(
            "Central", LocationType.STATION, messages = listOf(
                Message(head = "Lift out of order", iconName = "lift", tags = tags, priority = 1),
                Message(head = "Works", iconName = "works", tags = tags, priority = 5),
                Message(head = "Lift out of order", iconName = "lift", tags = tags, priority = 1),
                Message(head = "News", iconName = "news"),
            )
        )
        // The container's tags decide which messages count; the !! ends the test if no container
        // is configured under this name.
        val template = MessageIconCache.getInstance(app).findContainer("LocationInfoHeaderInfo")!!

        val icons = MessageIconFilter(template).filterMessages(location)

        // The repeated lift message appears once, the untagged News message is left out, and
        // priority 5 comes before priority 1.
        assertEquals(listOf("works", "lift"), icons.map { (it as IconMessage).message.iconName })
        assertTrue(icons.all { it.type == MessageElementType.ICON })
    }
}
