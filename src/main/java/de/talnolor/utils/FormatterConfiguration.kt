/*
 * Holds the unit choice and decimal separator passed to the distance formatters.
 */
package de.talnolor.utils

data class FormatterConfiguration(
    val imperialLengthUnits: Boolean = false,
    val decimalSeparator: String = "."
)
