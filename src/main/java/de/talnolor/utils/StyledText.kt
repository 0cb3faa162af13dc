/*
 * Builds a styled string from a base text whose <_n_> placeholders stand for nested styled
 * elements. Each element's resolved text is spliced in, and its style ranges are moved to where it
 * lands. The resource-based constructors generate one placeholder per format argument, and the
 * base styles then cover the whole result.
 */
package de.talnolor.utils

import talnolor.StringFormatter2
import talnolor.StringResource
import talnolor.UiText2

data class StyledText(
        val baseString: UiText2,
        val baseStyles: List<TextStyle>,
        val formatArgs: List<StyledElement>
) : StyledElement {

    constructor(
            res: StringResource,
            baseStyles: List<TextStyle>,
            formatArgs: List<StyledElement>
    ) : this(UiText2.FromResource(res, formatArgs.placeholders()), baseStyles, formatArgs)

    constructor(
            res: StringResource,
            baseStyle: TextStyle? = null,
            formatArgs: List<StyledElement>
    ) : this(res, listOfNotNull(baseStyle), formatArgs)

    constructor(
            text: UiText2,
            baseStyle: TextStyle? = null,
    ) : this(text, listOfNotNull(baseStyle), listOf())

    constructor(
            text: UiText2,
            baseStyles: List<TextStyle>,
    ) : this(text, baseStyles, listOf())

    companion object {
        // For three arguments this gives <_0_>, <_1_> and <_2_>, which are passed as the
        // resource's format arguments.
        private fun List<*>.placeholders() = indices.map { "<_${it}_>" }
    }

    fun resolve(resourceProvider: StringFormatter2): StyledString {
        var result = baseString.resolve(resourceProvider)
        val instructions = mutableListOf<StyleInstruction>()

        var searchStart = 0
        while (searchStart < result.length) {
            val regex = """<_(\d+)_>""".toRegex()

            val placeholder = regex.find(result, startIndex = searchStart) ?: break
            val (index) = placeholder.destructured
            // The number inside the placeholder picks the format argument; an index with no
            // matching argument throws.
            val value = formatArgs[index.toInt()].resolveElement(resourceProvider)

            for (instruction in value.instructions) {
                val newInstruction = instruction.moveTo(placeholder.range.first)
                if (newInstruction.styles.isNotEmpty() && value.string.isNotEmpty()) {
                    instructions.add(newInstruction)
                }
            }
            result = result.replaceRange(placeholder.range, value.string)
            // Searching resumes after the inserted text, so placeholders inside it are not
            // expanded again; for example, <_0_> at 4 replaced by "abc" resumes at 7.
            searchStart = placeholder.range.first + value.string.length
        }

        val baseStyleMutable = baseStyles
        if (baseStyles.isNotEmpty()) {
            // This is added last, so it follows the nested instructions in the list.
            instructions.add(StyleInstruction((0..(result.length - 1)), baseStyleMutable))
        }

        return StyledString(result, instructions)
    }

    override fun resolveElement(resourceProvider: StringFormatter2): StyledString {
        return resolve(resourceProvider)
    }
}
