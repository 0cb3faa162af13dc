package talnolor

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.viewModels
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.livedata.setEvent

class SuggestionScreenFragment : ComposeScreenBase() {
    private val viewModelHolder = viewModels<SuggestionScreenViewModel>()

    val viewModel: SuggestionScreenViewModel
        get() = viewModelHolder.value

    @Composable
    override fun layoutContent(
        topPadding: Dp,
        bottomPadding: Dp,
    ) {
        // Bottom padding keeps the content clear of the area below it; top padding is not applied
        // here.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppTheme.current.colors.background.primary)
                .screenDecoration(x71.f_2.current, LocalAppTheme.current.colors, 0)
                .padding(bottom = bottomPadding),
        ) {
            TopBar(
                TopBarStyle.DEFAULT,
                null,
                stringResource(de.talnolor.android.R.string.nxt_connection_overview_header_search),
                painterResource(de.talnolor.android.R.drawable.nxt_chevron_left),
                null,
                null,
                stringResource(de.talnolor.android.R.string.nxt_a11y_button_back),
                null,
                null,
                { viewModel.back() },
            )

            val scrollState = rememberScrollState()
            // Hides the keyboard while the suggestion list is scrolling; this check runs again on
            // each recomposition.
            if (scrollState.isScrollInProgress) {
                LocalSoftwareKeyboardController.current?.hide()
            }
            Content(modifier = Modifier.verticalScroll(scrollState)) {
                Panel(Color.Transparent) {
                    Suggestions(viewModel)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Closing pops this screen off the parent back stack.
        viewModel.closeEvent.observeEvent(this) { parentFragmentManager.popBackStack() }
        // The destination field gets focus only when the argument is explicitly true; in every
        // other case the origin field gets focus.
        if (arguments?.getBoolean("de.talnolor.nxt.suggestion.SuggestionScreen.FOCUS_ON_DESTINATION", false) == true) {
            viewModel.focusDestinationEvent.setEvent(true)
        } else {
            viewModel.focusOriginEvent.setEvent(true)
        }
        val fSearchEnabled =
            arguments?.getBoolean("de.talnolor.nxt.suggestion.SuggestionScreen.ARG_SHOW_LAST_SEARCH", false) == true
        // postValue is used, so observers see the value only after the main thread handles it; a
        // missing argument counts as false.
        viewModel.showLastSearch.postValue(fSearchEnabled)
    }
}
