@file:JvmName("DarkModeUtils")

package de.talnolor.ui.utils

/**
 * Kotlin callers reach [DarkModeUtilsKt.setDarkmodeIfAvailable] as a top-level function.
 */
fun setDarkmodeIfAvailable() = DarkModeUtilsKt.setDarkmodeIfAvailable()
