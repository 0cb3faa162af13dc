/*
 * Shows a suggestion screen: a back button and search header above a scrolling card of
 * suggestions, all driven by one SuggestionScreenViewModel. On attach, the fragment links the view
 * model's close event to popping the back stack and its config event to
 * ConnectionOverviewObserver. It then turns two boolean arguments into the initial focus event and
 * the show-last-search flag.
 */
package talnolor

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.livedata.setEvent

class SuggestionScreenFragment : NavigationBarFragment() {
    /**
     * The view model is created lazily, scoped to this fragment, and is only built when the getter
     * below is first read.
     */
    private val viewModelHolder = viewModels<SuggestionScreenViewModel>()

    val viewModel: SuggestionScreenViewModel
        get() = viewModelHolder.value

    @Composable
    override fun layoutContent(
        topPadding: Float,
        bottomPadding: Float,
    ) {
        // The bottom padding is applied in dp from the passed float, under the background and
        // elevation.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalNxtTheme.current.colors.background.primary)
                .elevation(LocalElevation.current, LocalNxtTheme.current.colors)
                .padding(bottom = bottomPadding.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { viewModel.back() }) {
                    Icon(
                        painterResource(de.talnolor.android.R.drawable.nxt_chevron_left),
                        stringResource(de.talnolor.android.R.string.nxt_a11y_button_back)
                    )
                }
                Text(stringResource(de.talnolor.android.R.string.nxt_connection_overview_header_search))
            }

            val scrollState = rememberScrollState()
            // Reading isScrollInProgress during composition recomposes this block when scrolling
            // starts or stops, so the soft keyboard is hidden while the user scrolls.
            if (scrollState.isScrollInProgress) {
                LocalSoftwareKeyboardController.current?.hide()
            }
            Content(modifier = Modifier.verticalScroll(scrollState)) {
                ContentCard(Color.Transparent) {
                    Suggestions(viewModel)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A close event pops from the parent fragment manager's back stack.
        viewModel.closeEvent.observeEvent(this) { parentFragmentManager.popBackStack() }
        // A search of both fields opens the result screen.
        viewModel.configEvent.observeEvent(this, ConnectionOverviewObserver(this))
        // Exactly one field gets the initial focus: the destination only when this flag is true,
        // otherwise the origin, which is also the case when arguments are missing.
        if (arguments?.getBoolean("de.talnolor.nxt.suggestion.SuggestionScreen.FOCUS_ON_DESTINATION", false) == true) {
            viewModel.focusDestinationEvent.setEvent(true)
        } else {
            viewModel.focusOriginEvent.setEvent(true)
        }
        val fSearchEnabled =
            arguments?.getBoolean("de.talnolor.nxt.suggestion.SuggestionScreen.ARG_SHOW_LAST_SEARCH", false) == true
        // postValue hands the value to the main thread later, so observers don't see it within
        // this call.
        viewModel.showLastSearch.postValue(fSearchEnabled)
    }
}
