package talnolor

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
}
