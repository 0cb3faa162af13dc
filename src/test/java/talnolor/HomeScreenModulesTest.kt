/*
 * Checks how HomeScreenModules merges the configured HOME_MODULE and HOME_MODULE_STATE lists with
 * what the user saved. Both configured lists are colon-separated and pair up by position.
 * configure() stores them before every test, with the unknown name FOO placed among them.
 * modules() takes the first list from modulesFlow as type-state pairs, so each check sees the
 * merged result at that moment.
 */
package talnolor

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import talnolor.HomeModuleItem.ModuleState.INVISIBLE
import talnolor.HomeModuleItem.ModuleState.VISIBLE
import talnolor.HomeModuleItem.Type.MAP
import talnolor.HomeModuleItem.Type.SHORTCUTS
import talnolor.HomeModuleItem.Type.TICKETLINK

/** The home screen's modules: the configured ones, then the order and states the user saved. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenModulesTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun configure() {
        val store = ConfigStore(app)
        // an unknown name is skipped with its state; the modules after it keep their own, and
        // those without a state show
        store.values = store.values + mapOf(
            "HOME_MODULE" to "SHORTCUTS:FOO:MAP:TICKETLINK",
            "HOME_MODULE_STATE" to "VISIBLE:INVISIBLE"
        )
        AppSettings(app, store)
    }

    private fun modules() = runBlocking { HomeScreenModules(app).modulesFlow.first() }
        .map { it.module.type to it.state }

    @Test
    fun savedOrderAndStatesComeFirstAndNewConfiguredModulesFollow() {
        // Map shows even though the second configured state is INVISIBLE, because FOO took that
        // state when it was skipped.
        assertEquals(listOf(SHORTCUTS to VISIBLE, MAP to VISIBLE, TICKETLINK to VISIBLE), modules())
        assertEquals("Shortcuts", HomeScreenModules(app).modules[0].module.title.get(app))

        HomeScreenModules(app).saveModules(
            listOf(ModuleParser.parse("TICKETLINK")!!, ModuleParser.parse("SHORTCUTS")!!),
            listOf(VISIBLE, INVISIBLE)
        )
        // The saved pairs lead, in their saved order. Map was configured but not saved, so it
        // follows them with its configured state.
        assertEquals(listOf(TICKETLINK to VISIBLE, SHORTCUTS to INVISIBLE, MAP to VISIBLE), modules())
    }

    @Test
    fun theSeparatelyStoredOrderAndStatesAreMovedOnce() {
        val prefs = app.getSharedPreferences("home_screen", Context.MODE_PRIVATE)
        // commit writes synchronously, so both old keys are in the preferences before modules()
        // reads them.
        prefs.edit().putString("home_screen_module_list", "MAP,SHORTCUTS")
            .putString("home_screen_module_state_list", "VISIBLE,INVISIBLE").commit()

        // The old comma-separated lists supply the order MAP, SHORTCUTS and their states, and
        // TICKETLINK, which is missing from them, is appended as shown. Both old keys are then
        // removed, so the move is not repeated.
        assertEquals(listOf(MAP to VISIBLE, SHORTCUTS to INVISIBLE, TICKETLINK to VISIBLE), modules())
        assertFalse(prefs.contains("home_screen_module_list"))
        assertFalse(prefs.contains("home_screen_module_state_list"))
    }

    @Test
    fun anOrderSavedWhileTheModulesAreHandledStillReachesTheirFlow() {
        val homeScreenModules = HomeScreenModules(app)
        val seen = mutableListOf<List<Pair<HomeModuleItem.Type, HomeModuleItem.ModuleState>>>()
        runBlocking {
            // If no second list ever comes, the timeout ends the wait after ten seconds and
            // seen.getOrNull(1) is null, so the test fails instead of hanging.
            withTimeoutOrNull(10_000) {
                homeScreenModules.modulesFlow.take(2).collect { modules ->
                    seen.add(modules.map { it.module.type to it.state })
                    // the user saves a new order while the first list is still being handled
                    if (seen.size == 1) {
                        // The save runs inside collect, while the flow's first list is still being
                        // handled.
                        homeScreenModules.saveModules(listOf(ModuleParser.parse("MAP")!!), listOf(INVISIBLE))
                    }
                }
            }
        }
        // The second list puts the saved Map first, hidden, and the configured modules that were
        // not saved follow.
        assertEquals(listOf(MAP to INVISIBLE, SHORTCUTS to VISIBLE, TICKETLINK to VISIBLE), seen.getOrNull(1))
    }
}
