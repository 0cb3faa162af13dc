/*
 * Draws the filter screen's scrolling column of option rows, each with a radio button and a label,
 * and the bar's reset button. A row is marked when its option matches the selection stored under
 * its filter id. Tapping the row or its button calls onOptionClick with that row. The reset button
 * calls the view model's reset.
 */
package talnolor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import de.talnolor.android.R

/** The filter screen's option rows, each marked when chosen; a tap hands the row to [onOptionClick]. */
@Composable
fun FilterOptionList(
    filterItems: List<FilterOptionItem>,
    selectedFilterIds: Map<String, String>,
    onOptionClick: (FilterOptionItem) -> Unit,
) {
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        for (item in filterItems) {
            Row(
                Modifier.fillMaxWidth().clickable { onOptionClick(item) }.padding(start = (16 + 24 * item.depth).dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = item.option.matches(selectedFilterIds[item.filterId]), onClick = { onOptionClick(item) })
                // Without UI text the label falls back to the option's value, or to an empty
                // string.
                Text(item.option.ui?.getText() ?: item.option.value.orEmpty())
            }
        }
    }
}

/** The filter screen's bar action: back to the default options of the open tree. */
@Composable
fun FilterResetAction(viewModel: FilterViewModel) {
    TextButton(onClick = viewModel::reset) { Text(stringResource(R.string.haf_options_reset)) }
}
