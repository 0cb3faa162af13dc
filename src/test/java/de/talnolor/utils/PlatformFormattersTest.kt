package de.talnolor.utils

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import talnolor.StringResource
import talnolor.withArgs

/** The platform line of the connection details: a changed platform is shown struck through beside the new one. */
@RunWith(RobolectricTestRunner::class)
class PlatformFormattersTest {

    private val provider = ClimuliResourceProvider(RuntimeEnvironment.getApplication())

    private fun platform(name: String) = withArgs(StringResource.platform_short_type_pl, name)

    @Test
    fun changedPlatformStrikesThroughThePlannedOne() {
        val text = buildPlatformText(true, platform("3"), null, platform("5"), null)!!
        val shown = text.styledText.resolve(provider)

        assertEquals("Pl. 5 instead of Pl. 3", shown.string)
        val struck = shown.instructions.single { TextStyle.StrikeThrough in it.styles }
        assertEquals("Pl. 3", shown.string.substring(struck.range))
        assertEquals("Changed: Pl. 5 instead of Pl. 3", text.descriptionText.resolve(provider))
    }

    @Test
    fun withoutChangeTheRealtimePlatformWinsAndNoneGivesNoText() {
        val text = buildPlatformText(false, platform("3"), null, platform("5"), null)!!

        assertEquals("Pl. 5", text.styledText.resolve(provider).string)
        assertNull(buildPlatformText(false, null, null, null, null))
    }
}
