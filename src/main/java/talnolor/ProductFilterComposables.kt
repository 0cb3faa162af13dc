/*
 * Composables that turn RequestFilter2 filters into a scrollable, expandable filter screen.
 * filterList passes the filter sets to ContentWrapper inside a vertically scrolling column, and
 * filterItem dispatches each filter by its ui kind to toggleItem, productGroup, groupChildren or
 * groupWithSelectedChild, which nest their options inside expandableSection. Current values are
 * only read from a state map keyed by filter id, and every change goes out through
 * modifyRequest(id, value), so the caller owns the values and must recompose with an updated map
 * to show them.
 */
package talnolor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import de.talnolor.android.R
import de.talnolor.utils.GraphicUtils

// Composables rendering the "filter" / "product" view

/**
 * Wraps around a list and the always visible part above
 */
@Composable
fun ColumnScope.expandableSection(
    set: RequestFilter2,
    label: String?,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Expansion is remembered per call site and starts collapsed; it is not saved across activity
    // recreation.
    val isExpanded = remember { mutableStateOf(false) }

    wrapWithBackground(Color.Transparent) {
        BannerContent(
            null, null,
            set.ui?.let { ui -> loadFilterIcon(ui) },
            null, label ?: "", null, null, null,
            isExpanded.value, false, AlarmKind.ARROW
        ) {
            // Flipping the flag recomposes this section, and AnimatedVisibility below shows or
            // hides the content.
            isExpanded.value = !isExpanded.value
        }
    }
    AnimatedVisibility(isExpanded.value) {
        content()
    }
}

@Composable
fun filterList(filtersets: ArrayList<RequestFilter2>, state: Map<String, String>, modifyRequest: (id: String, value: String) -> Unit) {
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        ContentWrapper(modifyRequest,
            filtersets, state)
    }
}

@Composable
fun ColumnScope.filterItem(filter: RequestFilter2, state: Map<String, String>, modifyRequest: (id: String, value: String) -> Unit) {
    // Filter kinds other than these four render nothing.
    when (filter.ui) {
        is RequestFilterUi.CheckBox2 -> {
            // A checkbox passes CHECKBOX explicitly, while the Switch branch falls back to the
            // default TOGGLE.
            toggleItem(filter, AlarmKind.CHECKBOX, state[filter.id],
                modifyRequest)
        }

        is RequestFilterUi.List2 -> {
            productGroup(filter, state, modifyRequest)
        }

        is RequestFilterUi.RadioGroup2 -> groupChildren(filter, state[filter.id], modifyRequest)
        is RequestFilterUi.Slider -> groupWithSelectedChild(filter, state[filter.id], modifyRequest)
        is RequestFilterUi.Switch -> toggleItem(filter, value = state[filter.id], modifyRequest = modifyRequest)
        else -> Unit
    }
}

@Composable
fun ColumnScope.groupChildren(set: RequestFilter2, id: String?, modifyRequest: (id: String, value: String) -> Unit) {
    // When no option matches the stored value, the label is null and expandableSection shows an
    // empty string.
    val relevantToggle = set.findOption(id)
    val label = relevantToggle?.ui?.getText()
    expandableSection(set, label) {
        set.options.forEach { filter ->
            wrapWithBackground(Color.Transparent) {
                ContentWrapper(filter, id, modifyRequest, set)
            }
        }
    }
}

@Composable
fun ColumnScope.groupWithSelectedChild(set: RequestFilter2, id: String?, modifyRequest: (id: String, value: String) -> Unit) {
    val relevantToggle = set.findOption(id)
    val label = relevantToggle?.ui?.getText()
    expandableSection(set, label) {
        val children = set.options
        // indexOfFirst yields -1 when nothing matches, for example a null id, and the coercion
        // turns that into 0, so the first option is treated as selected.
        val index = children.indexOfFirst {
            it.matches(id)
        }.coerceAtLeast(0)
        wrapWithBackground(Color.Transparent) {
            ContentWrapper(index, children, modifyRequest, set)
        }
    }
}

@Composable
fun ColumnScope.toggleItem(
    it: RequestFilter2,
    alarm: AlarmKind = AlarmKind.TOGGLE,
    value: String?,
    modifyRequest: (id: String, value: String) -> Unit,
) {
    // Checkbox and Switch
    wrapWithBackground(Color.Transparent) {
        // Keyed on the filter and callback so the setter keeps its identity across recompositions
        // and always sends this filter's id.
        val setter = remember(it, modifyRequest) { { value: String -> modifyRequest(it.id, value) } }
        // Checked only when the second option matches the stored value, so a filter with fewer
        // than two options always shows as unchecked.
        BannerContent(null, null,
            it.ui?.let { ui -> loadFilterIcon(ui) },
            null, it.ui?.getText() ?: "", null,
            null, null, it.options.getOrNull(1)?.matches(value) ?: false, false,
            alarm, setter = setter)
    }
}

@Composable
fun ColumnScope.productGroup(
    it: RequestFilter2,
    state: Map<String, String>,
    modifyRequest: (id: String, value: String) -> Unit,
) {
    // Only checkbox and switch descendants count toward the summary; other children are neither
    // listed nor rendered.
    val childFlatList = it.allOptionChildren()
    val childList = childFlatList.filter { child ->
        val ui = child.ui
        ui is RequestFilterUi.CheckBox2 || ui is RequestFilterUi.Switch
    }
    val selectedChildren = childList.filter { it.options.getOrNull(1)?.matches(state[it.id]) ?: false
    }
    // display summary text
    val info = when (selectedChildren.size) {
        childList.size -> stringResource(id = R.string.nxt_product_description_all)
        0 -> stringResource(id = R.string.nxt_product_description_none)
        else -> {
            val selectedOnly =
                stringResource(id = R.string.nxt_product_description_only,
                    selectedChildren.mapNotNull { child ->
                        child.ui?.getText()
                    }.joinToString())
            val allWithout =
                stringResource(id = R.string.nxt_product_description_all_except,
                    childList
                        .minus(selectedChildren.toSet())
                        .mapNotNull { child ->
                            child.ui?.getText()
                        }
                        .joinToString())
            // Picks the shorter phrasing: with 5 children and 4 selected, "all except" names one
            // child instead of four. Equal lengths use allWithout.
            if (selectedOnly.length < allWithout.length) selectedOnly else allWithout
        }
    }
    expandableSection(it, info) {
        // The ContentWrapper row is added only when there is more than one child.
        if (childList.size > 1) {
            wrapWithBackground(Color.Transparent) {
                ContentWrapper(modifyRequest, childList, state)
            }
        }

        // Each child is drawn through filterItem, which routes these checkbox and switch children
        // to toggleItem.
        childList.forEach { item ->
            filterItem(item, state, modifyRequest)
        }
    }
}

/**
 * Loads the "nxt_" prefixed icon drawable of a filter UI as painter, if there is one
 */
@Composable
fun loadFilterIcon(
    ui: RequestFilterUi
): Painter? {
    val iconId = ui.getIconId()
    val context = LocalContext.current
    val drawableRes =
        iconId?.let { GraphicUtils.getDrawableResByName(context, "nxt_$it") }?.takeIf { it != 0 }

    return drawableRes?.let {
        painterResource(it)
    }
}
