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
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The trip planner's inputs in the running app: stops typed in part in the start field's location
 * search and picked there are the start and then the target, whose trips the planner searches and
 * whose names its fields show; a via picked on the options screen goes back into the planner's request.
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

    /** The location search of the last [pick]. */
    private var search: LocationSearchScreen? = null

    /** Types [text] into the next location search that the app shows and picks the row of [name]. */
    private fun pick(activity: TalnolorApp, text: String, name: String) {
        fun input(): EditText? = activity.supportActionBar?.customView?.findViewById(R.id.input_location_name)
        idleUntil { navigation(activity).currentFragment().let { it is LocationSearchScreen && it !== search } && input() != null }
        search = navigation(activity).currentFragment() as LocationSearchScreen
        input()!!.setText(text)
        val list = search!!.requireView().findViewById<RecyclerView>(R.id.list_location_results)
        fun row(): View? = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.contentDescription?.contains(name) == true }
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1000, 2000); row() != null }
        row()!!.performClick()
    }

    @Test
    fun stopsTypedInTheStartFieldAndPickedAreThePlannersStartAndTarget() {
        val activity = startApp(server).get()
        val planner = navigation(activity).currentFragment() as ConnectionRequestFragment2
        // the field's click overlay takes the tap
        val field = planner.requireView().findViewById<ViewGroup>(R.id.input_start)
        (0 until field.childCount).map { field.getChildAt(it) }.last { it.hasOnClickListeners() }.performClick()
        pick(activity, "park", "North Park")
        // without a target the planner asks for it next
        pick(activity, "airp", "Airport")
        // with both stops the planner searches the trips between them
        fun trips() = (navigation(activity).currentFragment() as? ConnectionOverviewFragment)?.let { composeTexts(it.requireView()).filter { " – " in it } }.orEmpty()
        idleUntil { trips().isNotEmpty() }
        assertTrue(trips().isNotEmpty())
        assertEquals(listOf("North Park", "8600006", "Airport"), SearchRequestFactory.current.run { listOf(start?.name, start?.extId, target?.name) })
        // back on the planner, its fields show them
        activity.onBackPressedDispatcher.onBackPressed()
        fun shown(id: Int) = planner.view?.let { texts(it.findViewById(id)) }.orEmpty()
        idleUntil { shown(R.id.input_target).isNotEmpty() }
        assertEquals(listOf("North Park", "Airport"), shown(R.id.input_start) + shown(R.id.input_target))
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
