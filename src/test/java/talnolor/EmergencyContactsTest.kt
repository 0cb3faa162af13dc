package talnolor

import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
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

/**
 * Shows the screens pushed on it one at a time, as the main activity's stack does, under the app's
 * activity form (an action bar, which the location search's input uses).
 */
class ScreenHostActivity : BaseActivity(), NavigationHost {
    val stack = ArrayList<TalnolorFragment>()
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = android.R.id.custom })
    }
    private fun showTop() {
        supportFragmentManager.beginTransaction().replace(android.R.id.custom, stack.last()).commitNow()
    }
    private val navigation = object : TalnolorViewNavigation {
        override fun insert(fragment: TalnolorFragment, i: Int) { stack.add(fragment); showTop() }
        override fun push(fragment: TalnolorFragment, navigationStack: NavigationStack?, i: Int) = insert(fragment, i)
        override fun pop() { stack.removeAt(stack.size - 1); showTop() }
        override fun clear() = stack.clear()
        override fun currentTabState(): TalnolorFragment = stack.last()
        override fun flush() {}
        override fun topTab(): NavigationStack? = null
        override fun size() = stack.size
        override fun isEmpty() = stack.isEmpty()
        override fun peekTab(): NavigationStack? = null
        override fun setState(i: Int) {}
        override fun commit() {}
        override fun setActive(navigationStack: NavigationStack?, animated: Boolean) {}
        override fun remove(navigationStack: NavigationStack?) {}
    }
    override fun getViewNavigation(): TalnolorViewNavigation = navigation
}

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
        val end = System.currentTimeMillis() + 5000
        do {
            EmergencyContactRepository.getInstance(host).executor.submit {}.get(5, TimeUnit.SECONDS)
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
