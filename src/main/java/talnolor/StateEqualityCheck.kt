/*
 * True only for a true flag and a map-selectable location not marked for refining.
 */
package talnolor

internal class StateEqualityCheck : (Boolean?, Location?) -> Boolean {

    override fun invoke(from: Boolean?, to: Location?): Boolean {
        return from == true && to != null && !to.isToRefine && to.isMapSelectable
    }
}
