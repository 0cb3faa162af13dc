/*
 * Opens the live map through the drawer and checks its settings overlay. The first test moves the
 * camera and waits for live vehicles, which are markers with journeyParams. It then switches the
 * live map layer off and picks a map mode, checking both the view model and the stored map
 * settings. The second test stores a value before the app starts and checks that the map starts
 * from it.
 */
package talnolor

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.main.texts
import de.talnolor.maps.component.PlainMapComponent
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.stubs.HciServer
import de.talnolor.ui.view.ProductCheckBox
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.time.LocalDateTime

/** The live map's material switcher opens its settings overlay; its live map layer switched off takes the vehicles off the map, and its map mode picked there is the map's; both are stored. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class MapSettingsTest {
    private val server = HciServer().start().at(LocalDateTime.of(2026, 3, 16, 8, 3))

    @After
    fun stop() = server.stop()

    private fun openLiveMap(): MapScreenFragment {
        val activity = startApp(server).get()
        tapDrawer(activity, "Live map")
        // runCatching treats a throw while the map component is not ready as not yet; the wait
        // ends once its map fragment is added.
        idleUntil { (navigation(activity).currentFragment() as? MapScreenFragment)?.let { runCatching { it.mapComponent.mapFragment.isAdded }.getOrNull() } == true }
        return navigation(activity).currentFragment() as MapScreenFragment
    }

    @Test
    fun liveMapLayerSwitchedOffAndAMapModePickedInTheMapOverlayApplyAndAreStored() {
        val screen = openLiveMap()
        val map = screen.mapComponent as PlainMapComponent
        // The same zoom position goes to the map and to the view model, so the view model sees the
        // camera change without a real map callback.
        val view = ZoomPositionBuilder().setBoundsValue(GeoPoint(55.67, 12.58)).setZoomValue(13f)
        map.zoom(view)
        screen.componentViewModel.onCameraChange(view)
        // Idles the looper for half a second of its clock, letting delayed camera handling run
        // before waiting for vehicles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Markers with journeyParams are the live vehicles the layer switch must take off the map.
        idleUntil { map.markers.values.any { it.journeyParams != null } }

        val switcher = screen.requireView().findViewById<View>(R.id.button_map_material_switcher)
        assertEquals(View.VISIBLE, switcher.visibility)
        switcher.performClick()
        // The overlay is a child fragment of the screen; it is usable only once its view exists.
        idleUntil { screen.childFragmentManager.fragments.any { it is MapOverlayDialogFragment && it.view != null } }
        val overlay = screen.childFragmentManager.fragments.filterIsInstance<MapOverlayDialogFragment>().single().requireView()
        idleUntil { "Show live map" in texts(overlay) }
        val layers = overlay.findViewById<RecyclerView>(R.id.list_map_overlay_layer)
        // Finds the layer row by its text; the cast ends the test if that row is not a
        // ProductCheckBox.
        val layer = (0 until layers.childCount).map { layers.getChildAt(it) }.first { "Show live map" in texts(it) } as ProductCheckBox
        assertTrue(layer.isChecked)

        // Clicking the checked box turns the live map off: the vehicle markers go, liveMapEnabled
        // turns false and the stored livemapenabled value becomes false.
        layer.performClick()
        idleUntil { map.markers.values.none { it.journeyParams != null } }
        assertFalse(map.markers.values.any { it.journeyParams != null })
        assertEquals(false, screen.mapViewModel.liveMapEnabled.value)
        val stored = getMapSettings(screen.mapViewModel.mapConfiguration.value, "livemapsettings_livemap")
        assertEquals("false", stored.get("livemapenabled"))

        val modes = overlay.findViewById<RecyclerView>(R.id.list_map_overlay_mode)
        // Waits until the second mode row is bound before clicking it.
        idleUntil { modes.findViewHolderForAdapterPosition(1) != null }
        modes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The second mode has the id streets, held both in mapModeSelection and under currentmode
        // in the mobilitymapsettings storage.
        assertEquals("streets", screen.mapViewModel.mapModeSelection.value!!.mode.id)
        assertEquals("streets", getMapSettings(screen.mapViewModel.mapConfiguration.value, "mobilitymapsettings").get("currentmode"))
    }

    @Test
    fun liveMapStartsWithItsStoredSettings() {
        // Written before the app starts, so the screen can only get false by reading this storage
        // as it opens.
        StorageUtils.getStorage("livemap_livemapsettings_livemap").put("livemapenabled", "false")
        val screen = openLiveMap()
        // liveMapSettings is filled after the screen opens, hence the wait.
        idleUntil { screen.mapViewModel.liveMapSettings.value != null }
        assertEquals(false, screen.mapViewModel.liveMapSettings.value!!.enabled)
        assertEquals(false, screen.mapViewModel.liveMapEnabled.value)
    }
}
