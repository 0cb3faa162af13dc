package talnolor

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The filter screen's model: the request filter tree it was opened with (its root id) and the
 * selection, filter id to the chosen option's value, of the whole request.
 */
class FilterViewModel : ViewModel() {
    private val rootFilterId = MutableStateFlow<String?>(null)

    val modifiedOptions = MutableStateFlow<Map<String, String>>(emptyMap())

    /** The root filter's title and its option rows, each active option followed by its child filters' rows. */
    val filters: Flow<FilterGroup?> = combine(rootFilterId, RequestFilterStore.filters, modifiedOptions) { id, all, selection ->
        all.firstOrNull { it.id == id }?.let { root ->
            FilterGroup(FilterGroup.Title(root.ui?.getText() ?: ""), rows(root, selection, 0))
        }
    }

    /** Opens the tree whose root filter has this id. */
    fun replaceSearchWord(rootFilterId: String) {
        this.rootFilterId.value = rootFilterId
    }

    /** Chooses the row's option; choosing it again goes back to its filter's default option. */
    fun toggleOption(item: FilterOptionItem) {
        val selection = modifiedOptions.value.toMutableMap()
        if (item.selected) {
            selection.remove(item.filterId)
        } else {
            // an option without a value is chosen by the empty string, which matches only it
            selection[item.filterId] = item.option.value ?: ""
        }
        modifiedOptions.value = selection
    }

    /** Every filter of the open tree back to its default option; the other trees' choices stay. */
    fun reset() {
        val root = RequestFilterStore.find(rootFilterId.value) ?: return
        modifiedOptions.value = modifiedOptions.value - RequestFilterStore.ids(root)
    }

    private fun rows(filter: RequestFilter2, selection: Map<String, String>, depth: Int): List<FilterOptionItem> =
        filter.options.flatMap { option ->
            val selected = option.matches(selection[filter.id])
            listOf(FilterOptionItem(filter.id, option, selected, depth)) +
                if (selected) option.children.flatMap { rows(it, selection, depth + 1) } else emptyList()
        }
}

/** What the filter screen shows: the tree's title and its option rows. */
class FilterGroup(val title: Title?, val items: List<FilterOptionItem>) {
    class Title(val text: String)
}

/** An option of a filter as a row, at the depth of its filter in the tree. */
data class FilterOptionItem(val filterId: String, val option: RequestFilterOption, val selected: Boolean, val depth: Int)
