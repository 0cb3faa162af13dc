/*
 * The server and the app start as the test instance is built, so each test begins with a running
 * activity. openFromTheDrawer sets overview and must run before list(). The edit helpers type into
 * the screen's erasable fields. The idle helper drives both the repository's executor and the main
 * looper. The first test saves a contact, reopens it from its row, renames it and checks the
 * repository. The second checks that save stays disabled until a number is typed.
 */
package talnolor

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The drawer's emergency contacts entry opens the overview, where contacts are added and edited. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class EmergencyContactsTest {

    private val server = HciServer().start()
    private val host = startApp(server).get()
    /**
     * Set only by openFromTheDrawer; list() before it throws because the property is still
     * uninitialized.
     */
    private lateinit var overview: EmergencyContactOverviewFragment

    @After
    fun stop() {
        server.stop()
        Webbug.disableTracking()
    }

    private fun openFromTheDrawer() {
        tapDrawer(host, "Emergency contacts")
        idleUntil { navigation(host).currentFragment() is EmergencyContactOverviewFragment }
        overview = navigation(host).currentFragment() as EmergencyContactOverviewFragment
    }

    /**
     * Each round waits up to 30 s for an empty task on the repository's executor, sleeps 20 ms and
     * runs the main looper. It repeats until `until` holds or 30 s have passed. With the default
     * `{ true }` it runs exactly one round.
     */
    private fun idle(until: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + 30000
        do {
            // get throws a TimeoutException if the empty task has not run within 30 s, which fails
            // the test.
            EmergencyContactRepository.getInstance(host).executor.submit {}.get(30, TimeUnit.SECONDS)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!until() && System.currentTimeMillis() < end)
    }

    /** Taps the view that opens the contact edit screen, until it shows. */
    private fun edit(view: android.view.View) {
        view.performClick()
        idleUntil { navigation(host).currentFragment() is EmergencyContactEditFragment }
    }

    private fun editScreen() = navigation(host).currentFragment() as EmergencyContactEditFragment

    private fun type(id: Int, text: String) {
        val field = editScreen().requireView().findViewById<de.talnolor.ui.view.ErasableEditText>(id)
        field.hasInput = true
        field.inputField.setText(text)
    }

    private fun list() = overview.requireView().findViewById<RecyclerView>(R.id.emergency_contact_list)

    @Test
    fun contactIsAddedAndEditedFromTheMenuEntry() {
        openFromTheDrawer()
        edit(overview.requireView().findViewById(R.id.emergency_contact_fab_add))
        type(R.id.emergency_contact_input_name, "Anna")
        type(R.id.emergency_contact_input_phonenumber, "0123 456")
        // One round before saving, so the executor and looper process the typed text before the
        // click.
        idle()
        editScreen().requireView().findViewById<Button>(R.id.emergency_contact_button_save).performClick()
        idle { list().adapter!!.itemCount == 1 }
        assertEquals(1, list().adapter!!.itemCount)

        // Laid out by hand so the adapter binds a holder for row 0; without it
        // findViewHolderForAdapterPosition returns null.
        list().measure(0, 0); list().layout(0, 0, 500, 1000)
        edit(list().findViewHolderForAdapterPosition(0)!!.itemView)
        // The reopened screen fills its fields from the stored contact, so the test waits until
        // the name arrives.
        idle { editScreen().viewModel.name.value == "Anna" }
        assertEquals("Anna", editScreen().viewModel.name.value)
        type(R.id.emergency_contact_input_name, "Anna B.")
        idle()
        editScreen().requireView().findViewById<Button>(R.id.emergency_contact_button_save).performClick()
        // Waits on the repository's own contacts, not the list, since the stored value is what is
        // asserted.
        idle { EmergencyContactRepository.getInstance(host).contacts.value?.firstOrNull()?.name == "Anna B." }
        val stored = EmergencyContactRepository.getInstance(host).contacts.value!!
        assertEquals(listOf("Anna B."), stored.map { it.name })
        // Only the name was edited, so the number typed at creation must remain.
        assertEquals("0123 456", stored[0].phoneNumber)
    }

    @Test
    fun contactWithAnEmptyNumberCannotBeSaved() {
        openFromTheDrawer()
        edit(overview.requireView().findViewById(R.id.emergency_contact_fab_add))
        type(R.id.emergency_contact_input_name, "Ben")
        idle()
        val save = editScreen().requireView().findViewById<Button>(R.id.emergency_contact_button_save)
        // With a name but no number, save is disabled; typing "112" enables it.
        assertFalse(save.isEnabled)
        type(R.id.emergency_contact_input_phonenumber, "112")
        idle()
        assertTrue(save.isEnabled)
    }
}
