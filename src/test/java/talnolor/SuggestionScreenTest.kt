package talnolor

import de.talnolor.utils.livedata.setEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The suggestion screen's model: a picked location fills the focused field of the planner's
 * request; a request still missing the other field focuses it, one with both is searched.
 */
@RunWith(RobolectricTestRunner::class)
class SuggestionScreenTest {

    @Test
    fun picksFillTheFocusedFieldAndSearchOnceBothAreSet() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        SearchRequestFactory.update(ConnectionRequest2())
        val model = SuggestionScreenViewModel()
        model.originFocused.observeForever {}
        model.focusDestinationEvent.setEvent(true)

        model.select(Location("Harbour", LocationType.STATION, extId = "8600002"))
        assertEquals("Harbour", SearchRequestFactory.current.target?.name)
        assertEquals(true, model.originFocused.value)
        assertNull(model.configEvent.value)

        model.select(Location("Central Station", LocationType.STATION, extId = "8600001"))
        val searched = model.configEvent.value?.consume()
        assertEquals("Central Station", searched?.start?.name)
        assertEquals("Harbour", searched?.target?.name)
    }
}
