package talnolor

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.utils.JsonParcel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Screen for choosing filter options.
 */
public class FilterFragment : NavigationBarFragment() {
    private val viewModel: FilterViewModel by viewModels(
        ownerProducer = { this },
    )

    /** The selection the screen was opened with; a screen left with another one sends it back. */
    private var initialOptions: Map<String, String> = emptyMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The root filter id from the arguments seeds the view model's search word before any
        // options are restored.
        arguments?.getString("rootFilterId")?.let { rootFilterId ->
            viewModel.replaceSearchWord(rootFilterId)
        }

        // Modified options arrive in one of two forms: a map carried directly, or a JSON string
        // decoded with optionsSerializer. A missing payload or missing JSON leaves the view
        // model's current options unchanged. Only a new screen reads them: a recreated one keeps
        // the selection it saved.
        (if (savedInstanceState == null) arguments else null)?.let { args ->
            val modifiedOptions = args.getParcelableBundle<JsonParcel>(ARG_MODIFIED_OPTIONS)?.let { payload ->
                when (val content = payload.content) {
                    is JsonParcel.Payload.FromSerializableX<*> -> content.data as Map<String, String>?
                    is JsonParcel.Payload.FromBundle -> content.json?.let { json ->
                        Json.decodeFromString(optionsSerializer, json)
                    }
                }
            }
            // Restored options replace the whole map rather than merging with existing selections.
            modifiedOptions?.let { viewModel.modifiedOptions.value = it }
        }
        savedInstanceState?.getString(ARG_MODIFIED_OPTIONS)?.let { json ->
            viewModel.modifiedOptions.value = Json.decodeFromString(optionsSerializer, json)
        }
        initialOptions = viewModel.modifiedOptions.value
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARG_MODIFIED_OPTIONS, Json.encodeToString(optionsSerializer, viewModel.modifiedOptions.value))
    }

    /** Left with another selection than it was opened with, the screen sends it to the result screen. */
    override fun onPause() {
        super.onPause()
        val selection = viewModel.modifiedOptions.value
        if (selection != initialOptions) {
            initialOptions = selection
            setFragmentResult(
                RESULT_KEY,
                Bundle().apply {
                    putParcelable(ARG_MODIFIED_OPTIONS, JsonParcel(JsonParcel.Payload.FromSerializableX(selection, SELECTION_SERIALIZER)))
                }
            )
        }
    }

    fun onBackPressed() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    @Composable
    override fun layoutContent(topPadding: Float, bottomPadding: Float) {
        // Until filters emit, the header shows an empty title and no option list is drawn.
        val filters by viewModel.filters.collectAsState(null)
        val selectedFilterIds by viewModel.modifiedOptions.collectAsState(emptyMap())

        Column(
            modifier = Modifier
                .padding(top = topPadding.dp, bottom = bottomPadding.dp)
                .background(LocalNxtTheme.current.colors.background.secondary)
                .elevation(LocalElevation.current, LocalNxtTheme.current.colors),
        ) {
            // The close button is titled with the filter group's title and acts as back
            // navigation.
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = ::onBackPressed) {
                    Icon(painterResource(R.drawable.nxt_cross), stringResource(R.string.nxt_a11y_button_close))
                }
                Text(filters?.title?.text ?: "")
            }

            filters?.let { filterGroup ->
                FilterOptionList(
                    filterItems = filterGroup.items,
                    selectedFilterIds = selectedFilterIds,
                    onOptionClick = { option -> viewModel.toggleOption(option) },
                )
            }
        }
    }

    @Composable
    override fun resolveConfig(defaultConfig: NavigationBarConfig): NavigationBarConfig =
        NavigationBarConfig(actions = { FilterResetAction(viewModel) })

    /**
     * The serializer is built once and shared for decoding String-to-String option maps.
     */
    companion object {
        private val optionsSerializer = MapSerializer(String.serializer(), String.serializer())

        /** The selection's form in the arguments and the result: filter id to option value. */
        @JvmField
        val SELECTION_SERIALIZER: KSerializer<Map<String, String>> = optionsSerializer

        const val ARG_MODIFIED_OPTIONS = "modifiedOptions"

        /** The key the result screen listens for the selection on. */
        const val RESULT_KEY = "ConnectionFilterScreen.requestKey"
    }
}

/** The parcelable under [key], or null. */
inline fun <reified T : Parcelable> Bundle.getParcelableBundle(key: String): T? = BundleCompat.getParcelable(this, key, T::class.java)
