package talnolor

import android.content.Intent
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.history.History
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Favourites and history from the app's start: a stop marked as favourite shows first on the favourites screen. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class FavoritesScreenTest {
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        Webbug.disableTracking()
        // the kept places stay with the process, as the app's start tests share it
        StorageUtils.getMap("smartLocations").clear()
        History.resetRepositories()
    }

    @Test
    fun aFavouriteStopShowsOnTheFavouritesScreen() {
        val park = Location("North Park", LocationType.STATION, extId = "8600006")
        History.add(Location("Old Market", LocationType.STATION, extId = "8600007"))
        History.add(park)
        History.markAsFavorite(park, true)
        val activity = startApp(server, Intent("de.talnolor.android.ACTION_SHOW_FAVORITES")).get()
        val screen = navigation(activity).currentFragment()!!
        idleUntil { texts(screen.requireView()).contains("Old Market") }


        assertTrue(screen is HistoryScreenFragment)
        // the favourite stands first among the places, though the other was kept earlier
        assertEquals(listOf("North Park", "Old Market"), texts(screen.requireView()).filter { it == "North Park" || it == "Old Market" })
    }
}
