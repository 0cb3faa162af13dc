package talnolor

class DateChangeListener2(
    val owner: FragmentHost,
) : DateListener {
    /**
     * Every date change goes to the owner's current view model.
     */
    override fun onDateChanged(date: Date2) {
        owner.viewModel().updateDate(date)
    }

}
