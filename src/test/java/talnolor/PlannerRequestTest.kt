/*
 * Drives the trip planner's request under Robolectric. SearchRequestFactory and RequestHolder
 * carry the current ConnectionRequest2. The tests check that this request is written to the "rp"
 * entry of the StorageUtils "ConnectionRequest" map, mirrored by ConnectionRequestViewModel2's
 * LiveData, and changed by the DateTimePicker, HafTimePickerDialog and ConnectionLaunchAction
 * dialogs. Each test builds AppSettings first, and the tests that read the store call
 * StorageUtils.init before touching the factory or holder. Values posted to LiveData, and most
 * results of dialog clicks, arrive only after the main looper is idled, so most checks follow an
 * idle of the shadow looper.
 */
package talnolor

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PlannerRequestTest {

    /**
     * The Robolectric application. Each test passes it to AppSettings and ConfigStore, and the
     * form's text resources are resolved against it with get(app).
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Reads the persisted copy back by parsing the "rp" entry of the "ConnectionRequest" map
     * again. Asserts on it therefore see what was stored, not the in-memory request. A null result
     * makes the safe calls in the asserts yield null.
     */
    private fun stored() = ConnectionRequest2.parse(StorageUtils.getMap("ConnectionRequest").get("rp"))

    @Test
    fun thePlannersRequestIsStoredWithEachChange() {
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        // update both sets the current request and writes it, so this first assert already checks
        // the stored copy rather than memory.
        SearchRequestFactory.update(ConnectionRequest2(Location("Harbour"), Location("Airport")))
        assertEquals("Airport", stored()?.target?.name)

        // Clearing the start keeps the target, in memory and in the store.
        SearchRequestFactory.post(ResetRequestParams())
        // current is the in-memory request, while stored() reads the persisted one; the pair of
        // asserts shows both agree after the reset.
        assertNull(SearchRequestFactory.current.start)
        assertEquals("Airport", stored()?.target?.name)

        // The menu opens the planner afresh.
        SearchRequestFactory.builder.update(SearchRequestDefaults())
        // Updating the builder with SearchRequestDefaults clears the target in the result and in
        // the store. The defaults overwrite the saved target instead of leaving the old one
        // behind.
        assertNull(SearchRequestFactory.result.target)
        assertNull(stored()?.target)
    }

    @Test
    fun thePlannerFormFollowsItsRequest() {
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        // One via, Museum, so the via text names it; later steps check that it survives the swap
        // of start and target.
        val holder = RequestHolder(ConnectionRequest2(Location("Harbour"), Location("Airport"), vias = listOf(Location("Museum"))))
        val form = ConnectionRequestViewModel2(app, holder)
        // The view model fills its LiveData through the main looper; the values read below are
        // only there after this idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Harbour", form.departureText.value)
        // The hint and via values are text resources resolved with get(app); toString turns the
        // result into plain text for comparison.
        assertEquals("To Airport", form.targetHint.value?.get(app).toString())
        assertEquals("Via Museum", form.viaText.value?.get(app).toString())
        // Without a time the search is for now, and the now button is hidden.
        assertEquals("Dep. now", form.departureDateTime.value.toString())
        assertEquals(false, form.requestNowVisible.value)

        // The target dragged onto the start: the two change places, the via stays.
        form.locationSwitchedDragAndDrop(holder.current.target!!, holder.current.start!!)
        // The handler gets the dragged target and the start it lands on. After idling, the
        // holder's request has the two swapped.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Airport", holder.current.start?.name)
        assertEquals("Harbour", holder.current.target?.name)
        assertEquals("Museum", holder.current.vias.single().name)
        // departureText follows the holder's new start.
        assertEquals("Airport", form.departureText.value)

        // Two vias are counted.
        holder.update(holder.current.copy(vias = listOf(Location("Museum"), Location("Zoo"))))
        // refreshViaText is called after the update so the via text is rebuilt from the two vias.
        // More than one via gives a count, here 2, instead of names.
        form.refreshViaText()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Via 2 stops", form.viaText.value?.get(app).toString())

        // An empty start field shows the hint the history tabs give it.
        holder.setLocationHint(LocationOption.ORIGIN to "Your stop")
        // The hint is set before the start is cleared, so once the start is null the departure
        // field has a hint to show.
        holder.update(holder.current.copy(start = null))
        shadowOf(Looper.getMainLooper()).idle()
        // refreshDeparture runs after the first idle has delivered the cleared start; the second
        // idle delivers what it posts.
        form.refreshDeparture()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Your stop", form.departureHint.value?.get(app).toString())
    }

    @Test
    fun theDateTimePickerAnswersThePickedTime() {
        AppSettings(app, ConfigStore(app))
        // setup() takes the FragmentActivity through its lifecycle so the dialogs shown below have
        // a window to attach to.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Each callback call adds the answered time and the flag. The flag is true for the
        // departure the picker is opened with, and false once arrival is chosen.
        val answers = mutableListOf<Pair<LocalDateTime?, Boolean>>()

        // The user turns the departure into an arrival, sets 9:45 and confirms: that day at 9:45, as an arrival.
        DateTimePicker(activity, LocalDateTime(2026, 5, 4, 8, 30), true) { time, departure -> answers += time to departure }.show()
        // getLatestDialog returns the dialog most recently shown, here the picker just opened.
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Choosing arrival turns the flag that is handed on from true to false.
        dialog.findViewById<RadioButton>(R.id.radio_arrival)!!.performClick()
        dialog.findViewById<TimePicker>(R.id.picker_time)!!.apply { hour = 9; minute = 45 }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only hour and minute change: the given 8:30 becomes 9:45 on the same day, with the flag
        // false.
        assertEquals(LocalDateTime(2026, 5, 4, 9, 45) to false, answers.single())

        // The first preset is now: the picker answers no time (REQUEST_NOW_SETS_NOW_MODE) and closes.
        DateTimePicker(activity, LocalDateTime(2026, 5, 4, 8, 30), true) { time, departure -> answers += time to departure }.show()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // No idle follows this click, so the answer and the dismissal must already have happened
        // when the asserts run.
        dialog.findViewById<Button>(R.id.button_datetime_forward_1)!!.performClick()
        assertEquals(null to true, answers.last())
        assertEquals(false, dialog.isShowing)
    }

    @Test
    fun theTimePickersConfirmedTimeBecomesThePlannersRequestTime() {
        AppSettings(app, ConfigStore(app))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The request time of 8:30 seeds the dialog; the assert on the picker's hour 8 below
        // checks this.
        val holder = RequestHolder(ConnectionRequest2(Location("Harbour"), Location("Airport"), time = LocalDateTime(2026, 5, 4, 8, 30)))

        // The user sets 9:45 and confirms: the request departs that day at 9:45.
        HafTimePickerDialog(activity, holder.current.requestTime?.time) { time ->
            holder.update(holder.current.copy(time = LocalDateTime(holder.current.requestTime!!.date, time)))
        }.show()
        // The callback receives only a time of day and joins it with the request's own date. The
        // request keeps its day, and 8:30 becomes 9:45.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(8, dialog.findViewById<TimePicker>(R.id.picker_time)!!.hour)
        dialog.findViewById<TimePicker>(R.id.picker_time)!!.apply { hour = 9; minute = 45 }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LocalDateTime(2026, 5, 4, 9, 45), holder.current.requestTime)
    }

    @Test
    fun aLocationPickedFromTheHistoryIsAskedForItsField() {
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Collects each location handed on as its field key and name; a cancelled prompt adds
        // nothing.
        val picked = mutableListOf<Pair<Int, String?>>()
        val actions = object : PlannerActions {
            override fun onLocationResult(key: Int, location: Location?) { picked += key to location?.name }
        }
        // The STATION type lets the first prompt show the via row; the ADDRESS location below
        // hides it.
        val museum = Location("Museum", type = LocationType.STATION)

        // A stop with a free via slot: the prompt offers the via, the user takes it as the target.
        ConnectionLaunchAction(RequestHolder(ConnectionRequest2(Location("Harbour"), null)), activity, activity, actions)(museum, true)
        // ConnectionLaunchAction is invoked with the picked location and a flag. The looper is
        // idled so the prompt it opens is the latest dialog.
        shadowOf(Looper.getMainLooper()).idle()
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The request has a start but no target, and a station is picked, so the via row is
        // visible.
        assertEquals(android.view.View.VISIBLE, dialog.findViewById<android.view.View>(R.id.menu_take_location_as_via)!!.visibility)
        dialog.findViewById<android.view.View>(R.id.menu_take_location_as_destination)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Taking the location as destination hands on key 200 with the name, and the prompt
        // closes.
        assertEquals(listOf(200 to "Museum"), picked)
        assertEquals(false, dialog.isShowing)

        // An address is no via (CONNECTION_OPTIONS_VIAS_TYPE STATION); cancelling hands on nothing.
        ConnectionLaunchAction(RequestHolder(ConnectionRequest2(null, null)), activity, activity, actions)(Location("Main Street 1", type = LocationType.ADDRESS), false)
        shadowOf(Looper.getMainLooper()).idle()
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(android.view.View.GONE, dialog.findViewById<android.view.View>(R.id.menu_take_location_as_via)!!.visibility)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The list still holds only the destination from the first prompt.
        assertEquals(1, picked.size)
    }
}
