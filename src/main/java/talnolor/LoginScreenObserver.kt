/*
 * On each Unit emission, makes the booking fragment's login fragment its only child, unless that
 * value is null or the fragment already is the only child.
 */
package talnolor

class LoginScreenObserver(val fragment: BaseBookingFragment) :
    Observer2<Unit> {
    override fun onChanged(unit: Unit) {
        val bookingFragment = fragment
        val loginFragment = bookingFragment.loginFragment.value ?: return

        fun checkAdded(): Boolean {
            val singleFragment = bookingFragment.childFragmentManager.fragments.singleOrNull()
            return singleFragment == loginFragment
        }

        if (checkAdded()) return

        // Clears the content views, removes every child fragment, and adds the login fragment with
        // tag loginScreen into the container whose id is the booking fragment's own view id, all
        // in one commit.
        bookingFragment.contentLayout?.removeAllViews()
        val transaction = bookingFragment.childFragmentManager.beginTransaction()
        for (fragment in bookingFragment.childFragmentManager.fragments) {
            transaction.remove(fragment)
        }
        transaction.add(bookingFragment.requireView().id, loginFragment, "loginScreen")
        transaction.commit()
    }
}
