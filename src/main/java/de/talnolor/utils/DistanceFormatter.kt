/*
 * Formats a distance as a string by building text with LazyDistanceFormatter and resolving it
 * through the given StringFormatter2.
 */
package de.talnolor.utils

import talnolor.StringFormatter2

class DistanceFormatter(private val resourceProvider: StringFormatter2, configuration: FormatterConfiguration) {

    private val lazyFormatter = LazyDistanceFormatter(configuration)

    fun formatDistance(distance: Int): String {
        return lazyFormatter.formatDistanceText(distance).resolve(resourceProvider)
    }
}
