/*
 * Pairs styled display text with a separate accessibility description text.
 */
package de.talnolor.utils

import talnolor.UiText2

data class UiText(
    val styledText: StyledText,
    val descriptionText: UiText2
)
