package talnolor

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.viewModelFactory
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocationType
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.getRequestParams
import de.talnolor.utils.livedata.observeNonNull
import kotlinx.coroutines.launch

/**
 * Shows the details of one connection, taken from the "connection" fragment argument (or from
 * [ARG_CONNECTION] with the request under [ARG_REQUEST_PARAMS], as the openers of AboFragment, this
 * screen's name in another version, give them).
 */
class ConnectionDetailsScreen2 : NavigationBarFragment() {

    val detailsViewModel: ConnectionDetailsViewModel by viewModels()

    val secondaryViewModel: TariffContentViewModel by viewModels()

    /** None: a subscription made here observes the whole trip. */
    val partDescription: String? = null

    /**
     * The trip search's view model, built as the overview builds its own, from the group
     * configuration the overview copies into this screen's arguments (ArgumentsCopier); the shown
     * connection becomes its selected one (ConnectionObserver).
     */
    val contentLazy: Lazy<ConnectionOverviewViewModel> = ViewModelLazy(
        ConnectionOverviewViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = {
            viewModelFactory {
                addInitializer(
                    ConnectionOverviewViewModel::class,
                    ConnectionGroupViewModelInitializer(requireActivity().application, arguments)
                )
            }
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading is done in a coroutine; when no connection can be loaded from the arguments, no
        // state is updated at all.
        lifecycleScope.launch {
            val arguments = requireArguments()
            // the subscriptions' openers (the push centre's reminders) name the connection and
            // its request under the keys of the details screen as AboFragment
            val fromBundle = BundleUtils.loadFromBundle(
                arguments, if (arguments.containsKey(ARG_CONNECTION)) ARG_CONNECTION else "connection",
                activityViewModels(requireActivity()),
                Connection.serializer()
            )
            if (fromBundle != null) {
                val jsonParcel = BundleCompat.getParcelable(arguments, "requestParams", JsonParcel::class.java)
                // "requestParams" is optional and comes in two payload forms: a serialized object
                // (the request itself), or JSON decoded with ConnectionRequestParamsSerializer;
                // JsonParcel.unwrap reads both, and a FromBundle payload with null json gives null.
                val configKey = jsonParcel?.unwrap(ConnectionRequestParamsSerializer)
                    ?: arguments.getRequestParams<ConnectionRequest2>(ARG_REQUEST_PARAMS)
                // The connection state is set before the request, so observers of the connection
                // see it first.
                detailsViewModel.connectionState.value = fromBundle
                detailsViewModel.requestParams = configKey
            }
        }

        // Registered in onCreate, outside the coroutine, so changes are observed even before the
        // arguments finish loading.
        detailsViewModel.connection.observeNonNull(this, ConnectionObserver(this))
    }

    /** The connection shown, once read from the arguments. */
    fun getConnection2(): Connection? = detailsViewModel.connection.value

    /** The request the connection was found with, if the opener gave it. */
    val requestParams: ConnectionRequest2? get() = detailsViewModel.requestParams

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrmServiceProvider.service()?.showPopup(
            requireActivity(),
            TrmBannerPosition.CONNECTION_DETAILS_POP,
            TrmLocationType.NONE,
            null
        )
    }

    @Composable
    override fun layoutContent(topPadding: Float, bottomPadding: Float) {
        // Nothing is drawn until the connection LiveData holds a value.
        detailsViewModel.connection.observeAsState()
            .value?.let { connection ->
                Content {
                    Column(modifier = Modifier.padding(top = topPadding.dp, bottom = bottomPadding.dp)) {
                        ConnectionDetailsList(
                            modifier = Modifier.weight(1f),
                            enabled = true,
                            content = remember(this@ConnectionDetailsScreen2, connection) {
                                ConnectionDetailsItems(this@ConnectionDetailsScreen2, connection)
                            }
                        )
                    }
                }
            }
    }

    @Composable
    override fun resolveConfig(defaultConfig: NavigationBarConfig): NavigationBarConfig {
        val connection = detailsViewModel.connection.observeAsState()
        // The values are passed on as State objects, so the header recomposes when any one
        // changes.
        val tariffLinks = secondaryViewModel.tariffLinks.observeAsState()
        val externalContent = secondaryViewModel.externalContent.observeAsState()
        return defaultConfig.copy(
            content = { ConnectionDetailsHeader(connection, this@ConnectionDetailsScreen2, tariffLinks, externalContent) }
        )
    }

    companion object {
        const val ARG_CONNECTION = "de.talnolor.arguments.details.connection"
        const val ARG_REQUEST_PARAMS = "de.talnolor.arguments.details.requestParams"

        /** The trip is over: it has arrived. */
        @JvmStatic
        fun isConnectionExpired(connection: Connection): Boolean {
            val arrival = connection.getArrivalLocation().arrivalTime ?: return false
            return DateTimeFormats.toCalendarInZone(connection.departureDate, arrival).toEpochMillis() < DateTime().toEpochMillis()
        }

        /** The trip rides no public transport (it only walks, cycles or drives). */
        @JvmStatic
        fun isIndividualTransport(connection: Connection): Boolean = connection.sections.none { it.hasJourney }
    }
}
