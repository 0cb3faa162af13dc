package talnolor

import android.os.Parcel
import de.talnolor.utils.JsonParcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The tariff search's filter string (TARIFF_SEARCH_DEFAULT_FILTERSTRING, a tariff link's filter):
 * its options read from the query, valid only with a tariff context, and kept through the JSON
 * parcel the menu action hands the search screen.
 */
@RunWith(RobolectricTestRunner::class)
class TariffFilterStringTest {

    @Test
    fun theFilterKeepsItsOptionsThroughTheScreensArguments() {
        val filter = TariffFilterString("trfCtx=zone&sHide=1&zHide=true&dateOffsetMin=2&start=1")
        val parcel = Parcel.obtain()
        JsonParcel(JsonParcel.Payload.FromSerializableX(filter, TariffFilterString.serializer())).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = JsonParcel.CREATOR.createFromParcel(parcel).unwrap(TariffFilterString.serializer())!!

        for (f in listOf(filter, read)) {
            assertTrue(f.valid)
            assertEquals("zone", f.tariffContext)
            // only "1" sets a flag
            assertTrue(f.hideOrigin)
            assertFalse(f.hideDestination)
            assertEquals(2, f.dateOffsetMin)
            assertEquals(-1, f.dateOffsetMax)
            assertTrue(f.autoStart)
        }
        // a filter without a tariff context can't be searched; no filter at all can
        assertFalse(TariffFilterString("sHide=1").valid)
        assertTrue(TariffFilterString(null).valid)
    }
}
