/*
 * Holds location candidates with kind, count and mr values, and renders a one-line summary from
 * them.
 */
package talnolor

class LocationSummary(
    val kind: Int,
    val count: Int,
    val mr: Int,
    val locations: List<LocationCandidate>
) {
    var changed = false

    override fun toString(): String {
        var str = ""
        val locs = this.locations
        val firstLoc = CollectionsKt2.first<LocationCandidate>(locs)
        val aLoc = firstLoc.entry
        val aLoc2 = aLoc.location
        val prefix = TextSpacingUtils.appendWithSpace(aLoc2.name, " (")
        val extid = aLoc2.extId
        val idn = TextJoiner.appendPair(prefix, extid, ")")
        // The extra count is added only when there is more than one candidate, so three candidates
        // pass 2 to the formatter.
        if (locs.size > 1) {
            val num = locs.size
            str = StringFormatter.format(num - 1, "[+ ", "]")
        }
        return "$idn$str, mr=$mr"
    }

}
