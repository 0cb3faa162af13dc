/*
 * Drives the home screen editor inside a host activity, with three configured modules: Shortcuts
 * and TicketLink shown, Map hidden. The config has to be stored before the activity is built,
 * because the editor reads it when it loads its rows. stored() reads back what HomeScreenModules
 * keeps for the view model's application, which is the store that saving writes to.
 */
package talnolor

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.app.menu.actions.SimpleMenuAction
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import talnolor.HomeModuleItem.ModuleState.INVISIBLE
import talnolor.HomeModuleItem.ModuleState.VISIBLE
import talnolor.HomeModuleItem.Type.MAP
import talnolor.HomeModuleItem.Type.SHORTCUTS
import talnolor.HomeModuleItem.Type.TICKETLINK

/** The home screen editor: shown and hidden modules, saved by done, kept on a discarded back. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenEditorTest {

    private val app = RuntimeEnvironment.getApplication()
    private val host: ScreenHostActivity
    private val editor = HomeScreenEditorFragment()

    // the store of the screen's view model (under Robolectric its application can be another
    // test's: the default view model factory takes it from the activity thread)
    private val store: Application

    init {
        val config = ConfigStore(app)
        // The two keys pair up by position, so Shortcuts is shown, Map hidden and TicketLink
        // shown.
        config.values = config.values + mapOf(
            "HOME_MODULE" to "SHORTCUTS:MAP:TICKETLINK",
            "HOME_MODULE_STATE" to "VISIBLE:INVISIBLE:VISIBLE"
        )
        AppSettings(app, config)
        host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        host.viewNavigation.push(editor, null, 0)
        val list = editor.requireView() as RecyclerView
        // Rows arrive asynchronously, so the test waits until the adapter has at least five of
        // them before it reads a row.
        idleUntil { list.adapter!!.itemCount >= 5 }
        store = ViewModelProvider(editor)[HomeViewModel::class.java].getApplication()
        // The list is measured and laid out so that findViewHolderForAdapterPosition has bound
        // view holders to return.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
    }

    private fun stored() = runBlocking { HomeScreenModules(store).modulesFlow.first() }
        .map { it.module.type to it.state }

    private fun hideFirstShownModule() {
        // Adapter position 1 must be the Shortcuts row, and a click on its add/remove control
        // moves it from shown to hidden.
        val row = (editor.requireView() as RecyclerView).findViewHolderForAdapterPosition(1) as EditorViewHolder
        assertEquals("Shortcuts", row.moduleTitle.text.toString())
        row.moduleAddRemove.performClick()
    }

    @Test
    fun doneSavesTheShownModulesThenTheHiddenOnes() {
        hideFirstShownModule()
        // The editor's only SimpleMenuAction is taken as done.
        editor.menuActions.filterIsInstance<SimpleMenuAction>().single().execute()
        shadowOf(Looper.getMainLooper()).idle()

        // After Shortcuts is hidden, only TicketLink remains shown, so it comes first. The hidden
        // Map and Shortcuts follow, with Shortcuts behind Map. Done also finishes the host.
        assertEquals(listOf(TICKETLINK to VISIBLE, MAP to INVISIBLE, SHORTCUTS to INVISIBLE), stored())
        assertEquals(true, host.isFinishing)
    }

    @Test
    fun backAsksAndNoLeavesWithoutSaving() {
        hideFirstShownModule()
        host.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, host.isFinishing)
        // Nothing was written under home_screen_modules, so stored() still gives the configured
        // order and states.
        assertEquals(false, store.getSharedPreferences("home_screen", Context.MODE_PRIVATE).contains("home_screen_modules"))
        assertEquals(listOf(SHORTCUTS to VISIBLE, MAP to INVISIBLE, TICKETLINK to VISIBLE), stored())
    }
}
