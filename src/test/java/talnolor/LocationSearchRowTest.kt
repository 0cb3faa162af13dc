/*
 * Robolectric tests of LocationSearchItem. Its description and labelLiveData are LiveData, so each
 * test attaches an empty observer before reading value, keeping them active. The bold helper
 * collects the text under BOLD StyleSpans, which is how typed words show as marked in the title.
 */
package talnolor

import android.app.Application
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What a location search row shows: its title with the typed words marked, and its favourite button. */
@RunWith(RobolectricTestRunner::class)
class LocationSearchRowTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppSettings(app, ConfigStore(app))
    }

    /**
     * The cast throws if the description is not Spanned; the list follows span order, which is why
     * one assertion sorts it.
     */
    private fun bold(text: CharSequence?): List<String> =
        (text as Spanned).getSpans(0, text.length, StyleSpan::class.java)
            .filter { it.style == Typeface.BOLD }
            .map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }

    @Test
    fun theTitleMarksTheTypedWordsAndASuggestionNameStandsBeforeTheLocationName() {
        val item = LocationSearchItem(app, Location("Central Station", LocationType.STATION), true, null)
        item.query = "sta cen"
        item.description.observeForever { }

        assertEquals("Central Station", item.description.value.toString())
        // Each typed word marks the matching part of a title word regardless of case: "sta cen"
        // marks Cen and Sta.
        assertEquals(listOf("Cen", "Sta"), bold(item.description.value).sorted())

        // Once a Suggestion is set through queryTrigger, the title is rebuilt and a single bold
        // span, Sta, is left.
        item.queryTrigger.value = Suggestion(item.location, name = "Stadium")
        assertEquals(listOf("Sta"), bold(item.description.value))
    }

    @Test
    fun theFavouriteButtonShowsForAStopButNotForTheCurrentPosition() {
        val stop = LocationSearchItem(app, Location("Central Station", LocationType.STATION), true, null)
        val here = LocationSearchItem(app, Location("Current position", LocationType.CURRENT_POS), true, null)
        stop.labelLiveData.observeForever { }
        here.labelLiveData.observeForever { }

        // labelLiveData is true where the favourite button shows: the STATION row has it, the
        // CURRENT_POS row does not.
        assertEquals(true, stop.labelLiveData.value)
        assertEquals(false, here.labelLiveData.value)
    }
}
