/*
 * Renders an events screen: a toolbar with a date button and a group filter toggle, and below it a
 * box holding a progress spinner or error text, an optional group drop-down overlay and the event
 * list. EventsScreen reads the view model's LiveData and passes values and callbacks into
 * EventsOverview, which holds the only local state, whether the drop-down is open. FilterRow
 * toggles that flag. GroupsDropDown draws over the list, clears the flag on an outside tap or a
 * selection, and passes the chosen group upward, with null meaning all events.
 */
package talnolor

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.style.LocalColors
import de.talnolor.style.LocalDimensions
import de.talnolor.style.LocalTypography
import de.talnolor.utils.DateTimeFormatter
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.EventResourceProvider
import kotlinx.datetime.LocalDate

/**
 * Stateless apart from the drop-down flag: every user action is forwarded through the three
 * callbacks, and the caller decides what changes.
 */
@Composable
fun EventsOverview(
    provider: EventResourceProvider,
    date: LocalDate?,
    selectedGroupId: String?,
    list: List<EventItem2>?,
    loading: Boolean?,
    error: RequestError?,
    onItemClick: (EventItem2) -> Unit,
    onDateClick: (LocalDate) -> Unit,
    onGroupClick: (EventGroup2?) -> Unit,
) {
    val context = LocalContext.current
    // Remembered across recompositions; the toolbar icon, the overlay and the list's click handler
    // all read this one flag.
    var showDropDown by remember { mutableStateOf(false) }
    // Observed so that the selected group label and the drop-down entries recompose when the
    // provider publishes new groups.
    val groups by provider.groups.observeAsState()

    Column {
        // With no date set, the button shows the "today" string. The date callback in the toolbar
        // falls back to the current system date in the same case.
        val dateButtonText = date?.let { DateTimeFormatter.getDateString(it, context) }
            ?: stringResource(R.string.haf_date_today)
        // Null when the groups are not loaded yet or no id matches. The toolbar then shows "all
        // events", and the drop-down checks its all-events entry.
        val selectedGroup = groups?.firstOrNull { it.id == selectedGroupId }

        // Toolbar
        FilterRow(dateButtonText, selectedGroup, showDropDown, { showDropDown = !showDropDown }, { onDateClick(date ?: DateTimeUtils.nowAsSystemDateTime().date) })

        // Progress, errors, group drop down list and events
        Box(
            Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = LocalDimensions.current.rowMinHeight),
            contentAlignment = Alignment.Center,
        ) {
            // Loading wins over an error, and a null loading value counts as not loading. When
            // neither applies, this block draws nothing and only the list below shows.
            when {
                loading == true -> {
                    CircularProgressIndicator(
                        Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = LocalDimensions.current.paddingSmall)
                    )
                }
                error != null -> {
                    // An empty response gets its own wording. Any other error code is turned into
                    // text by ErrorMessageFormatter.
                    val errorText = if (error.errorCode != RequestError.ErrorCode.RESPONSE_EMPTY) {
                        ErrorMessageFormatter.formatErrorForOutput(context, error).toString()
                    } else {
                        // Check if there were events before filtering restrictions
                        if (!provider.groups.value.isNullOrEmpty()) {
                            // A non-empty group list is taken to mean that events existed but the
                            // active filter excluded them all.
                            context.getString(R.string.haf_no_event_found_due_to_restrictions)
                        } else {
                            context.getString(R.string.haf_no_event_found)
                        }
                    }
                    Text(errorText)
                }
            }

            // Group drop down list
            if (showDropDown) {
                // Tapping outside and choosing an entry both close the drop-down; only a choice
                // also reaches onGroupClick.
                GroupsDropDown(provider, groups, selectedGroup, { showDropDown = false }) {
                    showDropDown = false
                    onGroupClick(it)
                }
            }

            // Drawn in the same box whatever the loading or error state. While the drop-down is
            // open, the overlay's zIndex of 2 keeps it above the list.
            list?.let {
                // While the drop-down is open the list gets no click handler, so items under the
                // overlay cannot open details.
                EventList(it, provider, if (showDropDown) null else onItemClick)
            }
        }
    }
}

/**
 * Bridges EventViewModel to EventsOverview. Item, date and group actions all call back into the
 * view model with the hosting activity.
 */
@Composable
fun EventsScreen(
    eventViewModel: EventViewModel,
    eventResourceProvider: EventResourceProvider,
    activity: FragmentActivity,
    viewNavigation: TalnolorViewNavigation,
) {
    Surface {
        // Named for full-screen loading, but it is passed as the loading flag that shows the
        // spinner at the top of the box.
        val fullScreenLoading by eventViewModel.isLoading.observeAsState()
        // selectedDate and label are read by value during composition rather than observed. The
        // date callback ignores the date it is given and opens the view model's date dialog
        // instead.
        EventsOverview(
            eventResourceProvider,
            eventViewModel.selectedDate.value,
            eventViewModel.label.value,
            eventViewModel.events.observeAsState().value,
            fullScreenLoading,
            eventViewModel.error.observeAsState().value,
            { eventViewModel.showEventDetails(activity, viewNavigation, it) },
            { eventViewModel.selectDateViaDialog(activity) },
            { eventViewModel.onFilterByGroup(activity, it) },
        )
    }
}

/**
 * Draws nothing until the groups are known. Otherwise it draws a scrim over the whole box with a
 * column of entries at its top.
 */
@SuppressLint("NextGenPainterResourceDetector")
@Composable
fun GroupsDropDown(
    provider: EventResourceProvider,
    groups: Collection<EventGroup2>?,
    selectedGroup: EventGroup2?,
    onClick: () -> Unit,
    onSelect: (EventGroup2?) -> Unit,
) {
    // Copied to a list so that forEachIndexed and lastIndex can decide where dividers go.
    val groupsArray = groups?.toList()

    if (groupsArray != null) {
        // Overlay above the event list, a tap on it closes the drop down
        Box(
            Modifier
                .zIndex(2f)
                .background(LocalColors.current.scrim)
                .fillMaxSize()
                .pointerInput(Unit) {
                    // A tap anywhere on the scrim calls onClick, which the caller uses to close
                    // the drop-down.
                    detectTapGestures(onTap = { onClick() })
                }
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(LocalColors.current.background)
            ) {
                val allEvents = stringResource(R.string.haf_all_events)
                // The fixed first entry is checked when no group is selected, and choosing it
                // passes null upward.
                DropDownItem(
                    allEvents,
                    painterResource(id = R.drawable.haf_filter_event_other),
                    allEvents,
                    selectedGroup == null,
                ) {
                    onSelect(null)
                }
                Divider(startIndent = LocalDimensions.current.paddingMedium)
                groupsArray.forEachIndexed { index, group ->
                    val groupName = group.name ?: ""
                    // Used as the row's accessibility text; a group with no name is formatted with
                    // an empty string.
                    val categoryDescription =
                        stringResource(R.string.haf_descr_events_category, groupName)
                    DropDownItem(
                        categoryDescription,
                        painterResource(id = provider.getFilterIconResId(group)),
                        group.name ?: "",
                        selectedGroup == group
                    ) {
                        onSelect(group)
                    }
                    // Dividers sit between entries only. With three groups, dividers follow the
                    // all-events row and groups 0 and 1, but not group 2.
                    if (index < groupsArray.lastIndex) {
                        Divider(startIndent = LocalDimensions.current.paddingMedium)
                    }
                }
            }
        }
    }
}

/**
 * Icon, label and an optional check mark, exposed to accessibility services as one selectable
 * node.
 */
@SuppressLint("NextGenPainterResourceDetector")
@Composable
fun DropDownItem(
    text: String,
    image: Painter,
    description: String,
    checked: Boolean,
    onSelect: () -> Unit,
) {
    // The merged semantics are replaced with text as the content description and checked as the
    // selected state. For that reason both images pass a null description.
    return Row(
        Modifier
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics {
                contentDescription = text
                selected = checked
            }
            .fillMaxWidth()
            .clickable {
                onSelect()
            }
            .padding(horizontal = LocalDimensions.current.paddingMedium)
            .defaultMinSize(minHeight = LocalDimensions.current.rowMinHeight)
    ) {
        val centered = Modifier.align(Alignment.CenterVertically)
        Image(
            painter = image,
            contentDescription = null,
            modifier = centered
        )
        val spacing = Modifier.width(LocalDimensions.current.paddingMedium)
        Spacer(spacing)
        // weight(1f) takes the free width, so the check mark always sits at the end of the row.
        Text(description, modifier = centered.weight(1f), color = LocalColors.current.foreground)
        Spacer(spacing)
        if (checked) {
            Image(
                painter = painterResource(id = R.drawable.haf_event_check),
                contentDescription = null,
                modifier = centered
            )
        }
    }
}

/**
 * Two clickable areas. The date part fills the remaining width, and the group part at the end
 * keeps its content size.
 */
@SuppressLint("NextGenPainterResourceDetector")
@Composable
fun FilterRow(
    text: String,
    selectedGroup: EventGroup2?,
    showDropDown: Boolean,
    onShowDropdown: () -> Unit,
    onSelectDate: () -> Unit,
) {
    // Makes the Icons below tint with the theme's foreground color instead of the default content
    // color.
    CompositionLocalProvider(LocalContentColor provides LocalColors.current.foreground) {
        Row(modifier = Modifier.background(LocalColors.current.toolbarBackground)) {
            val iconModifier = Modifier.padding(LocalDimensions.current.paddingSmall)
            val textModifier = Modifier.align(Alignment.CenterVertically)
            val dateDescription = stringResource(R.string.haf_descr_events_date, text)

            Row(
                modifier = Modifier
                    .weight(1f)
                    .semantics(mergeDescendants = true) {}
                    .clearAndSetSemantics { contentDescription = dateDescription }
                    .clickable { onSelectDate() }
            ) {
                Icon(painter = painterResource(id = R.drawable.haf_event_filter_date),
                    contentDescription = null,
                    modifier = iconModifier)
                SectionText(textModifier, text)
            }

            // With no group selected, the label falls back to the "all events" string used by the
            // drop-down's first entry.
            val groupName = selectedGroup?.name ?: stringResource(R.string.haf_all_events)
            val filterDescription = stringResource(R.string.haf_descr_events_filter, groupName)

            Row(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {}
                    .clearAndSetSemantics { contentDescription = filterDescription }
                    .clickable(onClick = onShowDropdown)
            ) {

                SectionText(textModifier, groupName)

                Icon(
                    painter = painterResource(
                        id = when {
                            // The arrow reflects the drop-down state, collapse while open and
                            // expand while closed.
                            showDropDown -> R.drawable.haf_ic_events_collapse_inv
                            else -> R.drawable.haf_ic_events_expand_inv
                        }
                    ),
                    contentDescription = null,
                    modifier = iconModifier,
                )
            }
        }
    }
}

/**
 * Shared label for both toolbar areas, so both use the section title style.
 */
@Composable
fun SectionText(modifier: Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier,
        style = LocalTypography.current.sectionTitle,
    )
}
