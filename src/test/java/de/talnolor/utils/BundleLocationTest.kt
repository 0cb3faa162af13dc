/*
 * Writes a Location and a Location list into a Bundle with putLocation and putLocationList,
 * round-trips it through a Parcel, and reads them back with the matching getters.
 */
package de.talnolor.utils

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import talnolor.GeoPoint
import talnolor.Location
import talnolor.LocationType

/** Locations handed between screens in bundles survive the bundle being parcelled, as saved state is. */
@RunWith(RobolectricTestRunner::class)
class BundleLocationTest {

    /**
     * Writes the bundle, rewinds the parcel to position 0 so reading starts at the beginning, and
     * recycles the parcel in finally even if reading throws. A class loader is set on the new
     * bundle before any value is read from it.
     */
    private fun parcelled(bundle: Bundle): Bundle {
        val parcel = Parcel.obtain()
        try {
            bundle.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = javaClass.classLoader }
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun locationsAreReadBackAfterParcelling() {
        val stop = Location("Central Station", LocationType.STATION, geoPoint = GeoPoint(55.6725, 12.5647), extId = "8600001")
        val street = Location("Town Hall Street 1", LocationType.ADDRESS)
        val bundle = Bundle().apply {
            putLocation("stop", stop)
            putLocationList("list", listOf(stop, street))
        }

        val read = parcelled(bundle)

        assertEquals(stop, read.getLocation("stop"))
        assertEquals(listOf(stop, street), read.getLocationList("list"))
        // A key that was never put gives null.
        assertNull(read.getLocation("missing"))
    }
}
