/*
 * The composable reads four LiveData values as state, so a change to the request, the focused
 * field, the last-search flag or the location history recomposes the column. Taps go back through
 * the view model. A field tap sets its focus event, which switches originFocused. A history tap
 * calls select, which fills the focused field. The last-search row searches the whole request as
 * it stands.
 */
package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.utils.livedata.setEvent

/**
 * The suggestion screen's content: the start and target fields (a tap focuses one), the last
 * search when the screen shows it, and the stored locations, a tap on which fills the focused field.
 */
@Composable
fun Suggestions(viewModel: SuggestionScreenViewModel) {
    val request = viewModel.request.observeAsState().value
    // Defaults to true, like the mediator itself, so before any focus event the start field is
    // bold and a pick fills the start.
    val originFocused = viewModel.originFocused.observeAsState(true).value
    val showLastSearch = viewModel.showLastSearch.observeAsState(false).value
    val locations = History.getLocationHistory().liveItems.observeAsState(emptyList()).value
    Column(Modifier.fillMaxWidth()) {
        SuggestionField(stringResource(R.string.haf_hint_start), request?.start?.name, originFocused) {
            viewModel.focusOriginEvent.setEvent(true)
        }
        SuggestionField(stringResource(R.string.haf_hint_target), request?.target?.name, !originFocused) {
            viewModel.focusDestinationEvent.setEvent(true)
        }
        // The row appears only when both ends are set, since it names both of them.
        if (showLastSearch && request?.start != null && request.target != null) {
            SuggestionRow("${request.start?.name} – ${request.target?.name}") { viewModel.search(request) }
        }
        for (item in locations.orEmpty()) {
            val location = item.data.location
            SuggestionRow(location.name) { viewModel.select(location) }
        }
    }
}

@Composable
private fun SuggestionField(hint: String, name: String?, focused: Boolean, onClick: () -> Unit) {
    // An empty field shows its hint; bold marks the field a picked location goes to.
    Text(
        name ?: hint,
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        fontWeight = if (focused) FontWeight.Bold else FontWeight.Normal,
    )
}

@Composable
private fun SuggestionRow(text: String, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp))
}
