package talnolor

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.TalnolorApp
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.stubs.HciServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The trip planner's inputs in the running app: a stop typed in part in the start field's location
 * search and picked there is the start; a via picked on the options screen goes back into the planner's request.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class PlannerInputTest {
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        // the planner's request outlasts the test in this runner's sandbox
        SearchRequestFactory.update(ConnectionRequest2())
    }

    /** Types [text] into the location search that the app shows and picks the row of [name]. */
    private fun pick(activity: TalnolorApp, text: String, name: String) {
        fun input(): EditText? = activity.supportActionBar?.customView?.findViewById(R.id.input_location_name)
        idleUntil { navigation(activity).currentFragment() is LocationSearchScreen && input() != null }
        input()!!.setText(text)
        val list = navigation(activity).currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.list_location_results)
        fun row(): View? = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.contentDescription?.contains(name) == true }
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1000, 2000); row() != null }
        row()!!.performClick()
    }

    @Test
    fun aStopTypedInTheStartFieldAndPickedIsThePlannersStart() {
        val activity = startApp(server).get()
        val planner = navigation(activity).currentFragment() as ConnectionRequestFragment2
        // the field's click overlay takes the tap
        val field = planner.requireView().findViewById<ViewGroup>(R.id.input_start)
        (0 until field.childCount).map { field.getChildAt(it) }.last { it.hasOnClickListeners() }.performClick()
        pick(activity, "park", "North Park")
        idleUntil { navigation(activity).currentFragment() === planner }

        assertEquals("North Park", SearchRequestFactory.current.start?.name)
        assertEquals("8600006", SearchRequestFactory.current.start?.extId)
    }

    @Test
    fun aViaPickedOnTheOptionsScreenIsThePlannersVia() {
        val activity = startApp(server).get()
        val planner = navigation(activity).currentFragment() as ConnectionRequestFragment2
        planner.requireView().findViewById<View>(R.id.button_options).performClick()
        idleUntil { navigation(activity).currentFragment() is ConnectionOptionsScreen }
        val options = navigation(activity).currentFragment()!!
        options.requireView().findViewById<View>(R.id.input_via).performClick()
        pick(activity, "old", "Old Market")
        idleUntil { navigation(activity).currentFragment() === options }
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { navigation(activity).currentFragment() === planner }

        assertEquals("Old Market", SearchRequestFactory.current.getVia(0)?.name)
    }
}
