/*
 * Forwards each changed date to the owner's view model through updateDate.
 */
package talnolor

import kotlinx.datetime.LocalDate

class DateChangeListener2(
    val owner: FragmentHost,
) : DateListener {
    override fun onDateChanged(date: LocalDate) {
        owner.viewModel().updateDate(date)
    }

}
