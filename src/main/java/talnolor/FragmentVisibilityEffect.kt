/*
 * On dispose, stores the fragment's saved instance state in fragmentState.a and then applies g to
 * the fragment in a new transaction. If pendingRemove is set, that transaction finishes with d.
 * Otherwise it finishes with l, and only when fragmentManager.T() is false.
 */
package talnolor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.jvm.internal.Ref

class FragmentVisibilityEffect(
    val fragmentManager: FragmentManager,
    val fragment: Fragment,
    val fragmentState: r74,
    val pendingRemove: Ref.BooleanRef,
) : ax2 {
    override fun dispose() {
        // The state is saved before either transaction runs.
        fragmentState.a.setValue(fragmentManager.saveFragmentInstanceState(fragment))
        if (pendingRemove.element) {
            val transaction = androidx.fragment.app.a(fragmentManager)
            transaction.g(fragment)
            transaction.d()
        } else if (!fragmentManager.T()) {
            val transaction = androidx.fragment.app.a(fragmentManager)
            transaction.g(fragment)
            transaction.l()
        }
    }
}
