package talnolor

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.stubs.HciServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The trip planner's start field: part of a stop's name typed in the location search, and the picked match is the start. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class PlannerStopSearchTest {
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        // the planner's request outlasts the test in this runner's sandbox
        SearchRequestFactory.update(ConnectionRequest2())
    }

    @Test
    fun aStopTypedInTheStartFieldAndPickedIsThePlannersStart() {
        val activity = startApp(server).get()
        val planner = navigation(activity).currentFragment() as ConnectionRequestFragment2
        // the field's click overlay takes the tap
        val field = planner.requireView().findViewById<ViewGroup>(R.id.input_start)
        (0 until field.childCount).map { field.getChildAt(it) }.last { it.hasOnClickListeners() }.performClick()
        fun input(): EditText? = activity.supportActionBar?.customView?.findViewById(R.id.input_location_name)
        idleUntil { navigation(activity).currentFragment() is LocationSearchScreen && input() != null }
        input()!!.setText("park")
        val list = navigation(activity).currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.list_location_results)
        fun row(): View? = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.contentDescription?.contains("North Park") == true }
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1000, 2000); row() != null }
        row()!!.performClick()
        idleUntil { navigation(activity).currentFragment() === planner }

        assertEquals("North Park", SearchRequestFactory.current.start?.name)
        assertEquals("8600006", SearchRequestFactory.current.start?.extId)
    }
}
