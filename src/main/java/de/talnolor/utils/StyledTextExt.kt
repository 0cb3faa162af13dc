/*
 * Extensions that wrap a UiText2 as StyledText or StyledInsert with no, one or several TextStyles,
 * and pair StyledText with an accessibility description as UiText.
 */
@file:JvmName("StyledTextKt")

package de.talnolor.utils

import talnolor.ApiMarker
import talnolor.UiText2

fun UiText2.withStyle(style: TextStyle?) = StyledText(this, style)

fun UiText2.withStyles(vararg styles: TextStyle) =
    StyledText(this, styles.toList())

fun StyledText.withA11y(description: UiText2) = UiText(this, description)

val UiText2.insertWithoutStyle: StyledInsert
    get() = StyledInsert(this, emptyList())

@ApiMarker
fun UiText2.insertWithStyle(vararg styles: TextStyle) =
    StyledInsert(this, styles.toList())
