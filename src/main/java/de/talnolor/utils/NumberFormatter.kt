package de.talnolor.utils

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Format a number to the give precision
 */
public fun formatNumber(value: Double, precision: Int, decimalSeparator: String): String {
    // A precision of zero or less rounds to a whole number and prints no separator.
    if (precision <= 0) return value.roundToInt().toString()

    var digitsPowerOfTen = 10

    // The loop leaves 10^precision, for example 1000 for precision 3; an Int overflows once
    // precision is above 9.
    for (i in 1 until precision) {
        digitsPowerOfTen *= 10
    }

    // For example, 3.14159 with precision 2 gives 314, then 3 and 14, giving "3.14".
    val valueAsMantissaAndExponent = (value * digitsPowerOfTen).roundToInt()
    // integer part
    val timmedMantissa = abs(valueAsMantissaAndExponent) / digitsPowerOfTen
    // fractional digits
    val mantissaPrecision = abs(valueAsMantissaAndExponent) % digitsPowerOfTen

    // fractional digits padded with zeros to the precision
    val fractsAsZeroPaddedString =
        mantissaPrecision.toString().padStart(precision, '0')

    // For negative values the sign is printed once, ahead of the integer part.
    val sign = if (valueAsMantissaAndExponent < 0) "-" else ""
    return "$sign$timmedMantissa$decimalSeparator$fractsAsZeroPaddedString"
}
