/*
 * Compose body for the suggestion screen, driven by the viewModel property of the passed object.
 * It collects that view model's state flows, feeds them to the two input fields, and then picks
 * one of two branches: suggestions or the remaining content. Two remembered booleans mark whether
 * the start field or the destination field is active. They are shared by SearchInputFields and the
 * click listener and decide the branch. One-shot field events are consumed during composition and
 * start a zero-distance scroll on the matching scroll holder.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * Body of the suggestion screen: the input fields and, depending on the focused field,
 * either the suggestion list or the remaining screen content.
 */
class JourneyBodyContent(val viewModel: SuggestionScreenFragment) {

    @Composable
    operator fun LayoutScope.invoke() {

        // Passed to SearchInputFields and SuggestionClickListener; when true it selects the
        // start-field half of shouldDisplaySuggestions.
        val scrollBeginSearch = remember { mutableStateOf(false) }
        // Counterpart flag for the destination input, used for the second half of
        // shouldDisplaySuggestions.
        val scrollBeginVia = remember { mutableStateOf(false) }

        val startText by viewModel.viewModel.startInput.collectAsState()
        val viaText by viewModel.viewModel.destinationInput.collectAsState()

        val beginSearchScrollStateHolder = remember { ScrollStateHolder() }
        val beginSearchViaScrollStateHolder = remember { ScrollStateHolder() }

        val beginSearchOnStartEvent by viewModel.viewModel.startFieldEvent.collectAsState()
        val currentPosition by viewModel.viewModel.startLocation.collectAsState()
        val currentPositionVia by viewModel.viewModel.destinationLocation.collectAsState()
        val suggestions by viewModel.viewModel.suggestions.collectAsState()
        val setCommuteMode by viewModel.viewModel.commuteHistoryItem.collectAsState()
        val isCommuteRequest by viewModel.viewModel.isCommuteRequest.collectAsState()


        beginSearchOnStartEvent?.let {
            // The effect is launched only when consume() returns true. Because it is keyed on the
            // event object, each event scrolls at most once.
            if (it.consume() == true) {
                LaunchedEffect(it) {
                    beginSearchScrollStateHolder.scrollBy(0.0f)
                }
            }
        }

        // Destination field events take the same path, read inline instead of through a delegated
        // val.
        viewModel.viewModel.destinationFieldEvent.collectAsState().value?.let {
            if (it.consume() == true) {
                LaunchedEffect(it) {
                    beginSearchViaScrollStateHolder.scrollBy(0.0f)
                }
            }
        }

        // Null texts are passed to the fields as empty strings.
        val startHint = startText ?: ""
        // A Boolean, true only when the start location has type CURRENT_POS; a null location gives
        // false.
        val endHint = currentPosition?.type == LocationType.CURRENT_POS
        val isCurrentPositionVia = currentPositionVia?.type == LocationType.CURRENT_POS
        val viaHint = viaText ?: ""

        SearchInputFields(
            scrollBeginSearch,
            scrollBeginVia,
            startHint,
            endHint,
            isCurrentPositionVia,
            viaHint,
            remember(viewModel.viewModel) { viewModel.viewModel::enterStartText },
            remember(viewModel.viewModel) { viewModel.viewModel::enterDestinationText },
            beginSearchScrollStateHolder,
            beginSearchViaScrollStateHolder
        )


        // Remembered per viewModel, so the listener is rebuilt only when that object changes.
        val listener = remember(viewModel) {
            SuggestionClickListener(scrollBeginSearch, viewModel)
        }
        // Suggestions are shown while a focused field has a location or no text yet
        val shouldDisplaySuggestions =
            (scrollBeginSearch.value &&
                    (currentPosition != null || startText.isNullOrEmpty())
                    ) ||
                    (scrollBeginVia.value &&
                            (currentPositionVia != null || viaText.isNullOrEmpty())
                            )
        // E.g. with the start field active and empty text, suggestions show even without a
        // location; with text "Ber" and no location they do not.
        if (shouldDisplaySuggestions) {
            // The cast yields null when there is no history item. The commute item then appears
            // above the list only if isCommuteRequest is exactly true.
            val commuteMode = setCommuteMode?.data as ConnectionRequest2?

            if (commuteMode != null && isCommuteRequest == true) {
                val realTimeLiveDataListener = remember(viewModel) { CommuteRequestListener(viewModel) }
                CommuteRequestItem(commuteMode, realTimeLiveDataListener)
            }
            SuggestionList(suggestions, listener)
        } else {
            // The quick access list is shown only when it is present and not empty.
            viewModel.viewModel.quickAccessItems.collectAsState().value
                ?.takeIf { list -> list.isNotEmpty() }
                ?.let { list ->
                    LocationList(list, listener)
                }
            // showHint must be exactly true; null counts as false.
            if (viewModel.viewModel.showHint.collectAsState().value == true) {
                JourneyDetailsHint()
            }
            viewModel.viewModel.contextText.collectAsState().value?.let {
                LinkContextText(it)
            }

        }
    }
}
