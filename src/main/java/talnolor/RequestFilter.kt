package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The filter tree of a request under the name its users give it. */
typealias RequestFilter2 = RequestFilter

@Serializable
@SerialName("de.talnolor.model.RequestFilter")
data class RequestFilter(
    val id: String,
    val ui: RequestFilterUi? = null,
    val options: List<RequestFilterOption>,
) {
    /** The filter's title, as its chip shows it. */
    val title: RequestFilterUi? get() = ui

    /** Whether the selection chooses another than the default option of this filter or of one of its active children. */
    fun isActive(selection: Map<String, String>): Boolean =
        findOption(selection[id])?.isDefault == false || collectActiveChildren(selection).any { it.isActive(selection) }

    fun findOption(optionId: String?): RequestFilterOption? = options.firstOrNull { it.matches(optionId) }

    fun collectActiveChildren(selectedOptions: Map<String, String?>): List<RequestFilter> =
        options.filter { it.value == null || it.matches(selectedOptions[id]) } // options without a value always apply
            .flatMap(RequestFilterOption::children)

    fun allOptionChildren(): List<RequestFilter> = options.flatMap(RequestFilterOption::children)

    // a selected option satisfies the filter unless it defers to its active children
    fun isSatisfied(values: Map<String, String?>): Boolean = findOption(values[id])?.takeIf { !it.checkChildren }?.run { true } ?: run {
        collectActiveChildren(values).takeIf(List<*>::isNotEmpty)?.any { it.isSatisfied(values) } ?: false
    }

    fun collectSelectedValues(selectedValues: Map<String, String?>): MutableMap<String, String?> {
        val result = mutableMapOf<String, String?>()
        val selection = selectedValues[id]
        // An option without a value records nothing for this id, though its children are still
        // collected.
        findOption(selection)?.run { value?.let {
            result.put(this@RequestFilter.id, it)
        } }
        collectActiveChildren(selectedValues).forEach {
            // Children later in the list overwrite earlier entries for the same id.
            result.putAll(it.collectSelectedValues(selectedValues))
        }
        return result
    }
}
