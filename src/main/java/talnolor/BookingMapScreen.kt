/*
 * Map screen for a booking flow. create2 packs two flags and the serialized BookingMapParams into
 * the fragment arguments. onAttach reads the params back, fails fast when they are absent, and
 * registers them as provider context. initMapScreen inflates a header and a footer into view
 * stubs. observeViewModel then adds to the map an optional service area, an optional station
 * search and an optional connection, which is rebuilt from a string in a coroutine and zoomed to.
 * publishResult hands the chosen coordinates back through parentFragmentManager under a fixed
 * result key.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import de.talnolor.map.viewmodel.MapLiveDataUtils
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapData
import de.talnolor.utils.Dimension
import de.talnolor.utils.JsonParcel
import kotlinx.coroutines.launch

class BookingMapScreen : MapScreenFragment() {

    /**
     * Runs at construction, so the flag is set before onAttach or any other lifecycle callback.
     */
    init {
        customLayout = true
    }

    private val mapViewModelLazy2 = lazy(LazyLocationProvider(0, this))

    /**
     * Assigned in onAttach and read by observeViewModel, so touching it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapParams: BookingMapParams

    override fun initMapScreen(mapConfiguration: MapConfiguration) {
        super.initMapScreen(mapConfiguration)

        // A ViewStub inflates once and is then replaced in its parent, so this lookup finds the
        // stub only on the first call for a given view.
        requireView().findViewById<android.view.ViewStub>(de.talnolor.android.R.id.stub_map_header).apply {
            layoutResource = de.talnolor.android.R.layout.haf_screen_booking_map_header
            inflate().also(BookingMapHeader(0, this@BookingMapScreen)).apply {
                tag = getString(de.talnolor.android.R.string.haf_layouttag_map_header)
            }
        }

        requireView().findViewById<android.view.ViewStub>(de.talnolor.android.R.id.stub_map_footer).apply {
            layoutResource = de.talnolor.android.R.layout.haf_screen_booking_map_footer
            inflate().also(BookingMapFooter(0, this@BookingMapScreen)).apply {
                tag = getString(de.talnolor.android.R.string.haf_layouttag_map_footer)
            }
        }
    }

    override fun observeViewModel(mapConfiguration: MapConfiguration) {
        super.observeViewModel(mapConfiguration)

        // The service area is attached only when the argument flag is true and the params carry a
        // query; a missing key reads as false.
        if (requireArguments().getBoolean(KEY_SHOW_SERVICE_AREA)) {
            val query = mapParams.serviceAreaQuery
            if (query != null) {
                ServiceAreaAttacher(requireContext(), query).attach(mapViewModel)
            }
        }

        val stationQuery = mapParams.stationQuery
        if (stationQuery != null) {
            mapEvents.dispatch(
                MapSearchQuery(mapViewModel).apply {
                    query = stationQuery
                    load(requireContext())
                }
            )
        }

        val query = mapParams.connectionQuery
        if (query != null) {
            // Tied to the view lifecycle scope, so the reconstruction is cancelled when the
            // fragment's view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // Any exception from parsing the string or reconstructing the offer becomes null
                // here and is shown as a message instead of propagating.
                val connection = runCatching {
                    OfferReconstructor.reconstruct(requireContext(), ReconstructionData.fromString(query))
                }.getOrNull()
                if (connection == null) {
                    mapViewModel.postMessage(de.talnolor.android.R.string.haf_booking_map_reconstruction_error)
                    return@launch
                }

                val data: MapData? = mapViewModel.addToMapAsync(connection).await()
                if (data != null) {
                    mapViewModel.zoom(data, true)
                } else {
                    MapLiveDataUtils.postEvent(mapViewModel.viewEvents, null)
                }
            }
        }
    }

    /**
     * False when there are no arguments or the key was never set.
     */
    val isFinishTripMode: Boolean
        get() = arguments?.getBoolean(KEY_FINISH_TRIP_MODE) == true

    /**
     * With null coordinates the bundle stays empty but is still delivered, so the receiver gets a
     * result with no KEY_COORDINATES entry.
     */
    fun publishResult(coordinates: MapCoordinates?) {
        val result = Bundle().apply {
            coordinates?.let {
                putParcelable(
                    KEY_COORDINATES,
                    JsonParcel(JsonParcel.Payload.FromSerializableX(it, MapCoordinates.serializer()))
                )
            }
        }
        parentFragmentManager.k0(result, "BookingMapScreen.fragment_result")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws IllegalStateException with this message when the params entry is missing or reads
        // as null.
        mapParams = checkNotNull(
            requireArguments().getSerializableX(
                KEY_BOOKING_PARAMS,
                BookingMapParams.serializer()
            )
        ) {
            "BookingMapParams not found!"
        }
        addProviderContext("SPF", mapOf("serviceContext" to mapParams.serviceContext))
    }

    /**
     * One-shot listener that unregisters itself on the first layout change, then sets the map's
     * bottom padding to anchor's current height in pixels.
     */
    class HeightLayoutListener(private val screen: BookingMapScreen, private val anchor: View) :
        View.OnLayoutChangeListener {
        override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
            v.removeOnLayoutChangeListener(this)
            screen.mapViewModel.setPaddingBottom(Dimension.FromPx(anchor.height))
        }
    }

    companion object Factory {

        private const val KEY_FINISH_TRIP_MODE = "BookingMapScreen.finish_trip_mode"
        private const val KEY_BOOKING_PARAMS = "BookingMapScreen.booking_params"
        private const val KEY_SHOW_SERVICE_AREA = "BookingMapScreen.show_service_area"
        private const val KEY_COORDINATES = "BookingMapScreen.result_coordinates"

        fun create2(
            finishTripMode: Boolean,
            showServiceArea: Boolean,
            params: BookingMapParams
        ) = BookingMapScreen().apply {
            arguments = bundleOf(
                KEY_SHOW_SERVICE_AREA to showServiceArea,
                KEY_FINISH_TRIP_MODE to finishTripMode,
            ).apply {
                // Stored as a JsonParcel built with BookingMapParams.serializer(). onAttach reads
                // it with getSerializableX and the same serializer, so the two must stay in step.
                putParcelable(
                    KEY_BOOKING_PARAMS,
                    JsonParcel(JsonParcel.Payload.FromSerializableX(params, BookingMapParams.serializer()))
                )
                // Added last, so any base key equal to one of the keys above would overwrite it.
                putAll(MapScreenFragment.buildArguments("booking"))
            }
        }
    }
}
