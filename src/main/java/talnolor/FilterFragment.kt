package talnolor

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.utils.JsonParcel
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The root filter id from the arguments seeds the view model's search word before any
        // options are restored.
        arguments?.getString("rootFilterId")?.let { rootFilterId ->
            viewModel.replaceSearchWord(rootFilterId)
        }

        // Modified options arrive in one of two forms: a map carried directly, or a JSON string
        // decoded with optionsSerializer. A missing payload or missing JSON leaves the view
        // model's current options unchanged.
        arguments?.let { args ->
            val modifiedOptions = args.getParcelableBundle<JsonParcel>("modifiedOptions")?.let { payload ->
                when (val content = payload.content) {
                    is JsonParcel.Payload.FromSerializableX -> content.data as Map<String, String>?
                    is JsonParcel.Payload.FromBundle -> content.json?.let { json ->
                        Json.decodeFromString(optionsSerializer, json)
                    }
                }
            }
            // Restored options replace the whole map rather than merging with existing selections.
            modifiedOptions?.let { viewModel.modifiedOptions.value = it }
        }
    }

    @Composable
    override fun layoutContent(topPadding: Float, bottomPadding: Float) {
        // Until filters emit, the header shows an empty title and no option list is drawn.
        val filters by viewModel.filters.collectAsState(null)
        val selectedFilterIds by viewModel.modifiedOptions.collectAsState(emptyMap())

        Column(
            modifier = Modifier
                .padding(top = topPadding.dp, bottom = bottomPadding.dp)
                .background(ThemeColor.colors.surface.subtleHeader)
                .elevation(x71.f_2.current, ThemeColor.colors, 0),
        ) {
            // The close button is titled with the filter group's title and acts as back
            // navigation.
            Button(
                style = ButtonStyle.DEFAULT,
                text = filters?.title?.text ?: "",
                icon = painterResource(R.drawable.nxt_cross),
                contentDescription = stringResource(R.string.nxt_a11y_button_close),
                onClick = ::onBackPressed,
            )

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
    private companion object {
        private val optionsSerializer = MapSerializer(String.serializer(), String.serializer())
    }
}
