package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.utils.getLocation

/**
 * The take-me-there places of [TakeMeThereStore] (the EditTakeMeThere action's screen and the
 * "editTakeMe" stack the take-me-there bar's edit listener opens): each place with a button that
 * removes it, and an add row that opens the location search and stores the picked place. A stored
 * place also stands in the location history as a quick access favourite, in the form the history
 * store's migration of take-me-there places gives it, which is what the take-me-there bar shows.
 */
class EditTakeMeThereFragment : TalnolorFragment() {
    private val store by lazy { TakeMeThereStore(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.haf_nav_title_edit_take_me)
        FragmentResultHelper.setFragmentResultListener(this, REQUEST_KEY) { _, result ->
            if (!result.getBoolean("LocationSearch.Canceled")) {
                result.getLocation("LocationSearch.ResultLocation")?.let { addPlace(it) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        store.itemsLiveData.observe(viewLifecycleOwner) { showPlaces(list, it) }
        return ScrollView(requireContext()).apply { addView(list) }
    }

    private fun showPlaces(list: LinearLayout, places: List<MapMarkerData>) {
        list.removeAllViews()
        for (place in places) {
            val row = LinearLayout(requireContext())
            row.addView(TextView(requireContext()).apply { text = place.position?.name }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(Button(requireContext()).apply {
                setText(R.string.haf_takemethere_remove)
                setOnClickListener { removePlace(place) }
            })
            list.addView(row)
        }
        list.addView(Button(requireContext()).apply {
            setText(R.string.haf_descr_takemethere_add_item)
            setOnClickListener { openSearch() }
        })
    }

    private fun openSearch() {
        val params = SearchInputParams()
        params.hint = getString(R.string.haf_descr_takemethere_add_item)
        val screen = LocationSearchScreen()
        SearchFragmentArguments.putArguments(screen, params, REQUEST_KEY, 0)
        FragmentNavigator.getNavigator(this).navigateTo(screen, 7)
    }

    private fun addPlace(location: Location) {
        val place = MapMarkerData()
        place.id = location.name
        place.position = location
        store.saveItem(place)
        History.getLocationHistoryRepository().markAsFavorite(
            SmartLocation(location, place.id, place.label, place.icon, place.title, place.type.toLong()), true
        )
    }

    private fun removePlace(place: MapMarkerData) {
        store.deleteItem(place.id)
        val history = History.getLocationHistoryRepository()
        val location = place.position ?: return
        history.getItem(SmartLocation(location))?.let {
            history.markAsFavorite(it.data.copy(quickAccessTimestamp = null), it.isFavorite)
        }
    }

    companion object {
        private const val REQUEST_KEY = "editTakeMeThere"
    }
}
