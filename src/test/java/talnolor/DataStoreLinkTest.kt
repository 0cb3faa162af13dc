package talnolor

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A link's data store token (the universal link's "ds") against the HCI server stand-in: the address
 * kept under it is opened; a token the store does not know opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class DataStoreLinkTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @get:Rule
    val hci = HciServerRule()

    @Test
    fun theAddressStoredUnderTheTokenIsOpened() = runBlocking {
        runDataStoreRequest(activity, "k7Tq2")
        assertEquals("https://www.example.com/travel/disruption-refund", shadowOf(activity).nextStartedActivity.dataString)

        runDataStoreRequest(activity, "unknown")
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
