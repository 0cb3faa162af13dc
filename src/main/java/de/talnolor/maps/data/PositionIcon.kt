/*
 * Pairs an icon resource ID with the resource ID used to tint it.
 */
package de.talnolor.maps.data

data class PositionIcon(val iconResId: Int, val tintResId: Int)
