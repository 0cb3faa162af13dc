/*
 * Checks the platform text that departurePlatformText builds for a stop. With the change flag set,
 * it shows the realtime platform, then the planned one struck through, plus a prefixed description
 * text. Without the flag it shows only the realtime platform, and a hidden planned platform with
 * no realtime one yields null. All texts are resolved through a resource provider built on the
 * application context.
 */
package de.talnolor.utils

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import talnolor.Location
import talnolor.LocationType
import talnolor.Platform
import talnolor.PlatformType
import talnolor.Stop

/** The platform line of the connection details: a changed platform is shown struck through beside the new one. */
@RunWith(RobolectricTestRunner::class)
class PlatformFormattersTest {

    private val provider = ClimuliResourceProvider(RuntimeEnvironment.getApplication())

    private fun stop(planned: Platform?, realtime: Platform?, changed: Boolean) =
        Stop(Location("A", LocationType.STATION), departurePlatform = planned, rtDeparturePlatform = realtime, hasDeparturePlatformChange = changed)

    @Test
    fun changedPlatformStrikesThroughThePlannedOne() {
        val text = departurePlatformText(stop(Platform("3", PlatformType.PLATFORM), Platform("5", PlatformType.PLATFORM), true))!!
        val shown = text.styledText.resolve(provider)

        assertEquals("Platform 5 instead of Platform 3", shown.string)
        // Exactly one styling instruction may carry the strike-through, and its range must cover
        // the planned platform's text, not the new one.
        val struck = shown.instructions.single { TextStyle.StrikeThrough in it.styles }
        assertEquals("Platform 3", shown.string.substring(struck.range))
        assertEquals("Changed: Platform 5 instead of Platform 3", text.descriptionText.resolve(provider))
    }

    @Test
    fun withoutChangeTheRealtimePlatformWinsAndAHiddenOneGivesNoText() {
        val text = departurePlatformText(stop(Platform("3", PlatformType.PLATFORM), Platform("5", PlatformType.PLATFORM), false))!!

        assertEquals("Platform 5", text.styledText.resolve(provider).string)
        // A hidden planned platform with no realtime platform gives no text at all, so callers get
        // null rather than an empty line.
        assertNull(departurePlatformText(stop(Platform("3", PlatformType.HIDDEN), null, false)))
    }
}
