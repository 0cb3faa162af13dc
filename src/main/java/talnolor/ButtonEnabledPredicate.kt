/*
 * Enables the button only when isAntragRequired is true and either antrag or contributionOptions
 * is non-empty; a null value counts as false or empty.
 */
package talnolor

class ButtonEnabledPredicate : Function3<Boolean?, String?, List<*>?, Boolean> {
    override operator fun invoke(
        isAntragRequired: Boolean?,
        antrag: String?,
        contributionOptions: List<*>?,
    ): Boolean {
        val state = ContributionScreen.state
        return isAntragRequired == true && (antrag?.isNotEmpty() == true || contributionOptions?.isNotEmpty() == true)
    }

}
