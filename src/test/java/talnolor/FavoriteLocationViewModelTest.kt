/*
 * Drives FavoriteLocationViewModel against the real History store. Before each test, setUp clears
 * the stored smart-location map and resets the history repositories. The test marks two places as
 * favourites and opens the model in edit mode on one of them. It then moves that favourite first
 * onto the other favourite and then onto a new place, reading the outcome from the model's
 * LiveData and from History.
 */
package talnolor

import android.app.Application
import de.talnolor.data.history.History
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The favourite dialog's model moves a favourite to another place, unless that place is a
 * favourite already.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteLocationViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppSettings(app, ConfigStore(app))
        // StorageUtils is initialised before getMap is called on it below.
        StorageUtils.init(app)
        StorageUtils.getMap("smartLocations").clear()
        History.resetRepositories()
    }

    @Test
    fun anEditedFavouriteReplacesTheOldOneButNotAnotherFavourite() {
        val park = Location("North Park", LocationType.STATION)
        val town = Location("Old Town", LocationType.STATION)
        val harbour = Location("Harbour", LocationType.STATION)
        for (place in listOf(park, town)) {
            History.add(place)
            History.markAsFavorite(place, true)
        }
        val model = FavoriteLocationViewModel(History.getSmartLocation(park))
        // Permanent observers keep both LiveData active, so their current value can be read after
        // each addFavorite.
        model.eventTextData.observeForever { }
        model.navigationEventData.observeForever { }
        assertTrue(model.isEditMode)

        model.setLocation(town)
        // Town is already a favourite, so the model only posts an event text. It emits no
        // navigation, and park keeps its favourite mark.
        model.addFavorite()
        assertNotNull(model.eventTextData.value)
        assertNull(model.navigationEventData.value)
        assertTrue(History.isFavorite(park))

        model.setLocation(harbour)
        model.setAlias("Boats")
        // Harbour is not yet a favourite, so the edit goes through: navigation is emitted, park
        // loses its mark, and harbour gains it together with the alias.
        model.addFavorite()
        assertNotNull(model.navigationEventData.value)
        assertFalse(History.isFavorite(park))
        assertTrue(History.isFavorite(harbour))
        assertEquals("Boats", History.getSmartLocation(harbour).alias)
    }
}
