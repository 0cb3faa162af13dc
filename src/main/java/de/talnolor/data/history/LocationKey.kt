package de.talnolor.data.history

import talnolor.Location

/**
 * The key of a location in the history: its request key, or for a location without id and
 * coordinates its cursor key.
 */
fun Location.getKey(): String = requestKey ?: cursorKey
