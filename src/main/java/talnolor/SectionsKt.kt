/*
 * Builds a searchable, collapsible Compose list of component showcases. renderList and
 * renderSearchableList merge the caller's showcases with a fixed built-in set, sort them by title
 * and keep those whose title contains the search text. Each remaining showcase is drawn by
 * renderConfig as a tappable header that starts expanded and toggles its own content. The content
 * stacks the property list, then the details, then a dotted separator when both details and
 * preview exist, then the boxed preview.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import de.talnolor.android.nxtcomponents.R

@Composable
fun renderContent(
    list: List<ShowcaseProperty<*>>,
    details: (@Composable () -> Unit)?,
    preview: (@Composable () -> Unit)?
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // PropertyList is composed only when there are properties to show.
        if (list.isNotEmpty()) {
            PropertyList(list)
        }
        details?.invoke()
        // The separator appears only when there is content on both sides of it; with just details
        // or just preview, nothing is drawn between sections.
        if (details != null && preview != null) {
            Separator(SeparatorStyle.DOTTED)
        }
        if (preview != null) {
            ContentBox { preview() }
        }
    }
}

/**
 * The call passes preview before details because renderHeaderSection declares its parameters in
 * that order, which differs from renderContent's order.
 */
@Composable
fun renderConfig(config: ComponentShowcase) {
    renderHeaderSection(config.title, config.properties, config.preview, config.details)
}

@Composable
fun renderHeaderSection(
    headerText: String,
    list: List<ShowcaseProperty<*>>,
    preview: (@Composable () -> Unit)?,
    details: (@Composable () -> Unit)?
) {
    // The expansion flag survives recomposition and saved-state restoration, for example after a
    // configuration change, and each header keeps its own flag.
    val isExpanded = rememberSaveable { mutableStateOf(true) }
    // The lambda flips the flag, so successive taps alternate between collapsing and expanding the
    // section.
    renderHeader(headerText, isExpanded.value) {
        isExpanded.value = !isExpanded.value
    }
    // A collapsed section does not compose its content at all, rather than composing it hidden.
    if (isExpanded.value) {
        renderContent(list, details, preview)
    }
}

/**
 * The whole row is clickable and at least 48dp tall; the text takes the remaining width through
 * weight, and the chevron is a fixed 32dp.
 */
@Composable
fun renderHeader(text: String, expanded: Boolean, onClick: () -> Unit) {
    val modifier = Modifier
        .heightIn(min = 48.dp)
        .clickable { onClick() }

    // The icon shows what a tap will do: the collapse chevron while expanded and the expand
    // chevron while collapsed.
    val chevron = if (expanded) R.drawable.nxt_chevron_collapse else R.drawable.nxt_chevron_expand

    androidx.compose.foundation.layout.Row(modifier = modifier, verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
        val textStyle = ComponentTheme.typography.text.body.regular.normal.style
        androidx.compose.material3.Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = ComponentTheme.colors.content.primary,
            style = textStyle
        )
        androidx.compose.material3.Icon(
            painter = androidx.compose.ui.res.painterResource(id = chevron),
            contentDescription = "",
            modifier = Modifier.padding(end = 4.dp).size(32.dp),
            tint = ComponentTheme.colors.content.primary
        )
    }
}

/**
 * A convenience entry point that passes a null modifier.
 */
@Composable
fun renderList(list: List<ComponentShowcase>, bottomPadding: Dp) {
    renderSearchableList(list, null, bottomPadding)
}

// The modifier parameter is accepted but not applied.
@Composable
fun renderSearchableList(list: List<ComponentShowcase>, modifier: Modifier?, bottomPadding: Dp) {
    Column(Modifier.padding(bottom = bottomPadding)) {
        // The query uses plain remember, so unlike header expansion it resets on a configuration
        // change or when the list leaves composition.
        val q = remember { mutableStateOf("") }

        // The field's callback writes the new text back to the state, which recomposes the
        // filtering below.
        SearchFieldShowcase.SearchField(q.value, { str -> q.value = str })

        // The built-in showcases are appended to every caller-supplied list, so a showcase that is
        // also in list appears twice.
        val showcases = listOf(
            ShowcaseEntry01, ShowcaseEntry02, ShowcaseEntry03, ShowcaseEntry04, ShowcaseEntry05,
            ShowcaseEntry06, ShowcaseEntry07, ShowcaseEntry08, ShowcaseEntry09, ShowcaseEntry10,
            ShowcaseEntry11, ShowcaseEntry12, ShowcaseEntry13, ShowcaseEntry14, ShowcaseEntry15,
            ShowcaseEntry16, ShowcaseEntry17, ShowcaseEntry18, ShowcaseEntry19, ShowcaseEntry20,
            ShowcaseEntry21, ShowcaseEntry22, ShowcaseEntry23, ShowcaseEntry24, ShowcaseEntry25,
            ShowcaseEntry26, ShowcaseEntry27, ShowcaseEntry28, ShowcaseEntry29, ShowcaseEntry30,
            ShowcaseEntryPair.First, ShowcaseEntry32, ShowcaseEntry33, ShowcaseEntry34, ShowcaseEntry35,
            SearchFieldShowcase, ShowcaseEntry37, ShowcaseEntry38, ShowcaseEntry39, ShowcaseEntry40,
            ShowcaseEntry41, ShowcaseEntry42, ShowcaseEntry43, ShowcaseEntry44, ShowcaseEntry45,
            ShowcaseEntry46, ShowcaseEntry47, ShowcaseEntry48, ShowcaseEntry49, ShowcaseEntry50,
            ShowcaseEntry51, ShowcaseEntry52, ShowcaseEntry53, ShowcaseEntry54, ShowcaseEntry55,
            ShowcaseEntry56, ShowcaseEntryPair.Second, ShowcaseEntry58
        )

        // Sorting happens before filtering, using case-sensitive String order, so uppercase titles
        // come before lowercase ones. The match is a case-insensitive substring test; for example,
        // the query "but" keeps "Button".
        val filtered = (list + showcases)
            .sortedBy { it.title }
            .filter { showcase -> showcase.title.contains(q.value, true) }

        // The surface background, decoration and 6dp side padding apply only to the scrolling
        // list, not to the search field above it.
        val modifier = Modifier.fillMaxWidth()
            .background(ComponentTheme.surface.fill.color)
            .surfaceDecoration(LocalDensity.current, ComponentTheme.surface, 0)
            .padding(horizontal = 6.dp)
        LazyColumn(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(6.dp, Alignment.Top)
        ) {
            // Without keys, items are identified by position, so a saved expansion flag stays with
            // its slot, not with its showcase, when filtering changes the list.
            items(filtered) { renderConfig(it) }
        }
    }
}
