package talnolor

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.menu.navigationactions.EmergencyContacts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EmergencyContactsTest {

    private val host: ScreenHostActivity

    init {
        val context = RuntimeEnvironment.getApplication()
        AppSettings(context, ConfigStore(context))
        StorageUtils.init(context)
        host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
    }

    private fun idle(until: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + 30000
        do {
            EmergencyContactRepository.getInstance(host).executor.submit {}.get(30, TimeUnit.SECONDS)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!until() && System.currentTimeMillis() < end)
    }

    private fun editScreen() = host.stack.last() as EmergencyContactEditFragment

    private fun type(id: Int, text: String) {
        val field = editScreen().requireView().findViewById<de.talnolor.ui.view.ErasableEditText>(id)
        field.hasInput = true
        field.inputField.setText(text)
    }

    private fun list() = host.stack.first().requireView().findViewById<RecyclerView>(R.id.emergency_contact_list)

    @Test
    fun contactIsAddedAndEditedFromTheMenuEntry() {
        host.viewNavigation.insert(EmergencyContacts.createScreen(host), 7)
        host.stack.first().requireView().findViewById<android.view.View>(R.id.emergency_contact_fab_add).performClick()
        type(R.id.emergency_contact_input_name, "Anna")
        type(R.id.emergency_contact_input_phonenumber, "0123 456")
        idle()
        editScreen().requireView().findViewById<Button>(R.id.emergency_contact_button_save).performClick()
        idle { list().adapter!!.itemCount == 1 }
        assertEquals(1, list().adapter!!.itemCount)

        list().measure(0, 0); list().layout(0, 0, 500, 1000)
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle { editScreen().viewModel.name.value == "Anna" }
        assertEquals("Anna", editScreen().viewModel.name.value)
        type(R.id.emergency_contact_input_name, "Anna B.")
        idle()
        editScreen().requireView().findViewById<Button>(R.id.emergency_contact_button_save).performClick()
        idle { EmergencyContactRepository.getInstance(host).contacts.value?.firstOrNull()?.name == "Anna B." }
        val stored = EmergencyContactRepository.getInstance(host).contacts.value!!
        assertEquals(listOf("Anna B."), stored.map { it.name })
        assertEquals("0123 456", stored[0].phoneNumber)
    }

    @Test
    fun contactWithAnEmptyNumberCannotBeSaved() {
        host.viewNavigation.insert(EmergencyContacts.createScreen(host), 7)
        host.stack.first().requireView().findViewById<android.view.View>(R.id.emergency_contact_fab_add).performClick()
        type(R.id.emergency_contact_input_name, "Ben")
        idle()
        val save = editScreen().requireView().findViewById<Button>(R.id.emergency_contact_button_save)
        assertFalse(save.isEnabled)
        type(R.id.emergency_contact_input_phonenumber, "112")
        idle()
        assertTrue(save.isEnabled)
    }
}
