package talnolor

class RouteVisibilityCondition(val owner: LocationSearchItem) :
    Function3<Boolean?, Suggestion?, Location?, Boolean> {

    override fun invoke(selected: Boolean?, suggestion: Suggestion?, location: Location?): Boolean {
        // True only with selected exactly true and a location that can be stored, which the
        // current position is not. Null selected counts as false.
        return selected == true && location != null && location.type != LocationType.CURRENT_POS
    }

}
