/*
 * Predicate that keeps only entries whose location type is not DUMMY.
 */
package talnolor

class NotDummyProductFilter : (LocationDisplayBase) -> Boolean {
    override fun invoke(it: LocationDisplayBase): Boolean {
        return it.location.type != LocationType.DUMMY
    }
}
