package talnolor

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import de.talnolor.trm.TrmBannerPosition
import de.talnolor.trm.TrmLocationType
import de.talnolor.utils.JsonParcel
import de.talnolor.utils.livedata.observeNonNull

/**
 * Shows the details of one connection, taken from the "connection" fragment argument.
 */
class ConnectionDetailsScreen2 : NavigationBarFragment() {

    val detailsViewModel: ConnectionDetailsViewModel by viewModels()

    val secondaryViewModel: TariffContentViewModel by viewModels()

    val screenHandle = createScreenHandle(
        ScreenHandleInitializer(this, PrimaryScreenCallback(this, 0), SecondaryScreenCallback(this, 0))
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading is done in a coroutine; when no connection can be loaded from the arguments, no
        // state is updated at all.
        CoroutineLauncher.launch(lifecycleScope) {
            val fromBundle = BundleUtils.loadFromBundle(
                requireArguments(), "connection",
                sharedScope(),
                Connection.serializer()
            )
            if (fromBundle != null) {
                val jsonParcel = ParcelableCompat.get(requireArguments(), "requestParams", JsonParcel::class.java)
                // "requestParams" is optional and comes in two payload forms: a serialized object
                // cast to NavigationConfig, or JSON decoded with
                // ConnectionRequestParamsSerializer.
                val configKey = jsonParcel?.content?.let {
                    when (it) {
                        is JsonParcel.Payload.FromSerializableX -> {
                            it.data as NavigationConfig
                        }

                        is JsonParcel.Payload.FromBundle -> {
                            // A FromBundle payload with null json leaves configKey null.
                            it.json?.let { json ->
                                Json.decodeFromString(
                                    ConnectionRequestParamsSerializer,
                                    json
                                )
                            }
                        }
                    }
                }
                // The connection state is set before dialogState, so observers of the connection
                // see it first.
                detailsViewModel.connectionState.updateState(null, fromBundle)
                detailsViewModel.dialogState = configKey
            }
        }

        // Registered in onCreate, outside the coroutine, so changes are observed even before the
        // arguments finish loading.
        detailsViewModel.connection.observeNonNull(this, ConnectionChangeHandler(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TrmHelper.showPopup(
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
                    Column(modifier = Modifier.padding(bottom = bottomPadding.dp)) {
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
        // Both values are passed on as State objects, so the header recomposes when either one
        // changes.
        val tariffLinks = secondaryViewModel.tariffLinks.observeAsState()
        return defaultConfig.copy(
            content = { ConnectionDetailsHeader(connection, this@ConnectionDetailsScreen2, tariffLinks) }
        )
    }
}
