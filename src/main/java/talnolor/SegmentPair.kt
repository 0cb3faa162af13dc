/*
 * Holds two location summaries together with an index.
 */
package talnolor

class SegmentPair(
    val first: LocationSummary,
    val second: LocationSummary,
    val index: Int,
)
