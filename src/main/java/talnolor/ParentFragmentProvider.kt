/*
 * Returns the owner fragment's parent on each call and throws if the owner has no parent fragment.
 */
package talnolor

import androidx.fragment.app.Fragment

class ParentFragmentProvider(private val owner: HistoryListFragment)
    : Function0<Fragment> {
    override fun invoke(): Fragment= owner.requireParentFragment()

}
