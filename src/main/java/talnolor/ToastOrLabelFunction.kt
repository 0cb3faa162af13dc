/*
 * Kind 0 shows the argument as a toast from the owner fragment and returns Unit. Other kinds
 * return the owner's label for a taxi category.
 */
package talnolor

import de.talnolor.utils.UiUtils

class ToastOrLabelFunction(
	val kind: Int,
	val owner: Any
) : Function1<Any?, Any?> {
	override fun invoke(output: Any?): Any? {
		return when (kind) {
			0 -> {
				UiUtils.showToast((owner as BaseFragment3).requireContext(), output as CharSequence)
				Unit
			}
			else -> (owner as ConnectionLabelHelper).labelFor(output as TaxiCategory)
		}
	}
}
