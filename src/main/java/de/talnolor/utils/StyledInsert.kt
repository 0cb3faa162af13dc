/*
 * Resolves a UI text and styles its whole length with one instruction, so a five-character text
 * gets range 0..4; it can serve as a format argument of StyledText.
 */
package de.talnolor.utils

import talnolor.Serializable3
import talnolor.StringFormatter2
import talnolor.UiText2

@Serializable3
data class StyledInsert(val text: UiText2, val styles: List<TextStyle>) : StyledElement {
    override fun resolveElement(resourceProvider: StringFormatter2): StyledString {
        return StyledString(
                text.resolve(resourceProvider),
                listOf(
                        StyleInstruction(
                                (0 until (text.resolve(resourceProvider)).length),
                                styles)))
    }
}
