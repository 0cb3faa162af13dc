package talnolor

/**
 * Lambda for forSelectedGroups that applies [selector] to each selected group.
 */
class GroupSelectedAction(
	private val selector: ConnectionRequest2
) : Function1<Any?, Unit> {
	override fun invoke(source: Any?) {
		// Throws ClassCastException if the element is not a ResultSource2.
		source as ResultSource2<*>
		source.applyRequest(selector)
	}
}
