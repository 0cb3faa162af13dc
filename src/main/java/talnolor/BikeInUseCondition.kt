package talnolor

/**
 * True only when enabled is true, the category is exactly "BIKE" and the state is IN_USE.
 */
class BikeInUseCondition : (Any?, Any?, Any?) -> Boolean {
    override operator fun invoke(category: Any?, state: Any?, isEnabled: Any?): Boolean {
        // A non-null, non-String category throws ClassCastException rather than returning false.
        val _CategeryFilt = category as String?
        val _ValueFilt = state as ResultData?
        return (isEnabled as Boolean?) == true
                && _CategeryFilt == "BIKE"
                && _ValueFilt == ResultData.IN_USE
    }
}
