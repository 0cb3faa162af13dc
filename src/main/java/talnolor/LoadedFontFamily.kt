/*
 * Wraps one sj typeface as an h34 data class with value equality.
 */
package talnolor

data class LoadedFontFamily(val typeface: sj) : h34()
