package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.asFlow
import de.talnolor.android.R
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.ErrorMessageFormatter

/**
 * The events overview's content: the selected date and, for it, the loading state, the error or
 * the number of events found, from the activity's EventViewModel the screen shares.
 */
@Composable
fun EventOverviewContent() {
    val context = LocalContext.current
    val viewModel = remember(context) {
        ViewModelProvider(context as ViewModelStoreOwner)[EventViewModel::class.java]
    }
    val date by remember(viewModel) { viewModel.selectedDate.asFlow() }.collectAsState(viewModel.selectedDate.value)
    val state by remember(viewModel) { viewModel.combinedState.asFlow() }.collectAsState(null)

    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text(date?.let { DateTimeFormatter.getDateString(it, context) } ?: stringResource(R.string.haf_date_today))
        when (val current = state) {
            is EventOverviewState.Loading -> CircularProgressIndicator()
            is EventOverviewState.Failed -> Text(ErrorMessageFormatter.formatErrorForOutput(context, current.error).toString())
            is EventOverviewState.Found ->
                if (current.count == 0) {
                    Text(stringResource(R.string.haf_no_event_found))
                } else {
                    Text(pluralStringResource(R.plurals.haf_events_found, current.count, current.count))
                }
            else -> {}
        }
    }
}
