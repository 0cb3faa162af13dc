package talnolor

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlannerRequestTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun stored() = ConnectionRequest2.parse(StorageUtils.getMap("ConnectionRequest").get("rp"))

    @Test
    fun thePlannersRequestIsStoredWithEachChange() {
        StorageUtils.init(app)
        SearchRequestFactory.update(ConnectionRequest2(Location("Harbour"), Location("Airport")))
        assertEquals("Airport", stored()?.target?.name)

        // Clearing the start keeps the target, in memory and in the store.
        SearchRequestFactory.post(ResetRequestParams())
        assertNull(SearchRequestFactory.current.start)
        assertEquals("Airport", stored()?.target?.name)

        // The menu opens the planner afresh.
        SearchRequestFactory.builder.update(SearchRequestDefaults())
        assertNull(SearchRequestFactory.result.target)
        assertNull(stored()?.target)
    }

    @Test
    fun thePlannerFormFollowsItsRequest() {
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        val holder = RequestHolder(ConnectionRequest2(Location("Harbour"), Location("Airport"), vias = listOf(Location("Museum"))))
        val form = ConnectionRequestViewModel2(app, holder)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Harbour", form.departureText.value)
        assertEquals("To Airport", form.targetHint.value?.get(app).toString())
        assertEquals("Via Museum", form.viaText.value?.get(app).toString())
        // Without a time the search is for now, and the now button is hidden.
        assertEquals("Dep. now", form.departureDateTime.value.toString())
        assertEquals(false, form.requestNowVisible.value)

        // The target dragged onto the start: the two change places, the via stays.
        form.locationSwitchedDragAndDrop(holder.current.target!!, holder.current.start!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Airport", holder.current.start?.name)
        assertEquals("Harbour", holder.current.target?.name)
        assertEquals("Museum", holder.current.vias.single().name)
        assertEquals("Airport", form.departureText.value)

        // Two vias are counted.
        holder.update(holder.current.copy(vias = listOf(Location("Museum"), Location("Zoo"))))
        form.refreshViaText()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Via 2 stops", form.viaText.value?.get(app).toString())
    }
}
