/*
 * Turns CFilterItem trees from HciCommon into RequestFilter2 trees and renders those trees as
 * indented text. buildFilter recurses through each selection's indices into cm.cFltrL and carries
 * the ids of its ancestors to detect cycles. For every gui it finds, buildFilter calls
 * createFilterField to map it to a RequestFilterUi variant or to null. describeFilter then walks
 * the finished tree.
 */
package talnolor

/**
 * Helper class containing various utils to work with [CFilterItem] and [RequestFilter2].
 */
object FilterTreeUtils {

    /**
     * Gives null for a null receiver, so listOfNotNull drops that pair; for example, id "A"
     * becomes "id=A".
     */
    @JvmStatic
    fun Any?.formatOptionalPair(name: String): String? {
        return this?.let {
            "$name=${this}"
        }
    }

    @JvmStatic
    fun RequestFilter2.describeFilter(indent: Int): String {
        var string = "".run {
            listOfNotNull(
                id.formatOptionalPair("id"),
                ui.formatOptionalPair("ui"),
            ).joinToString(", ", "Filter(", ")\n")
        }

        // Options are written one level deeper than indent and their child filters two levels
        // deeper. With indent 0, option lines get 4 spaces and child headers get 8. The prefix at
        // the end indents only the header line.
        options.forEach { option ->
            string += "    ".repeat(indent + 1) +
                listOfNotNull(
                    option.ui.formatOptionalPair("ui"),
                    option.value.formatOptionalPair("value"),
                    option.isDefault.formatOptionalPair("isDefault"),
                ).joinToString(", ", "Option(", ")\n")
            option.children.forEach { tree ->
                string += tree.describeFilter(indent + 2)
            }
        }
        return "    ".repeat(indent) + string
    }

    /**
     * Build [RequestFilter2] including a children tree.
     */
    @JvmStatic
    @Throws(CircularReferenceException::class)
    fun buildFilter(
        el: CFilterItem,
        cm: HciCommon,
        visited: Set<String>,
    ): RequestFilter2 {
        val filterId = el.id

        // visited holds only the ancestors on the current path, so one filter may appear in
        // sibling branches; only a path such as A, then B, then A throws.
        if (filterId in visited) {
            throw CircularReferenceException("Circular reference detected for filter $filterId", null)
        }

        val elUi = el.gui?.let { createFilterField(it, cm) }
        val options = el.selections.map { option ->
            val fltrs = option.indices.map {
                val filter = cm.cFltrL[it.toInt()]
                // Each recursive call gets a new set, so sibling branches never see each other's
                // ids.
                val childVisited = visited + filterId
                buildFilter(filter, cm, childVisited)
            }
            val uiX = option.gui?.let { createFilterField(it, cm) }
            val selection = RequestFilterOption(uiX, option.value, option.isDefault, fltrs)
            selection
        }

        return RequestFilter2(filterId, elUi, options)
    }

    @JvmStatic
    fun createFilterField(gui: HciFilterGui, cm: HciCommon): RequestFilterUi? {
        @Suppress("WHEN_ENUM_CAN_BE_NULL_IN_JAVA")
        val iconR = gui.iconX?.let { cm.icoL.getOrNull(it) }?.resource
        val title = gui.text
        val hint = gui.textAlt
        // Types that match no case and no name give a null field.
        return when (gui.type) {
            HciFilterGuiType.CBOX -> RequestFilterUi.CheckBox2(title, hint, iconR)
            HciFilterGuiType.LST -> RequestFilterUi.List2(title, hint, iconR)
            HciFilterGuiType.RAD -> RequestFilterUi.RadioGroup2(title, hint, iconR)
            HciFilterGuiType.SWT -> RequestFilterUi.Switch(title, hint, iconR)
            HciFilterGuiType.U -> RequestFilterUi.Content(title, hint, iconR)
            // remaining types are matched by their name
            else -> when (gui.type.toString()) {
                "CHPL" -> RequestFilterUi.ChipList(title, hint, iconR)
                "SLDR" -> RequestFilterUi.Slider(title, hint, iconR)
                else -> null
            }
        }

    }
}
