/*
 * Every push or insert appends to a plain list and shows the last screen in the single frame with
 * a synchronous replace. Pop drops the last screen and shows the one below it. All tab-related
 * calls do nothing or return null.
 */
package talnolor

import android.os.Bundle
import android.widget.FrameLayout

/**
 * Shows the screens pushed on it one at a time, as the main activity's stack does, under the app's
 * activity form (an action bar, which the location search's input uses).
 */
class ScreenHostActivity : BaseActivity(), NavigationHost {
    val stack = ArrayList<TalnolorFragment>()
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate, as AppCompat needs it in place when the
        // activity's decor is created.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = android.R.id.custom })
    }
    private fun showTop() {
        supportFragmentManager.beginTransaction().replace(android.R.id.custom, stack.last()).commitNow()
    }
    private val navigation = object : TalnolorViewNavigation {
        // The index is ignored; the new screen always goes on top.
        override fun insert(fragment: TalnolorFragment, i: Int) { stack.add(fragment); showTop() }
        override fun push(fragment: TalnolorFragment, navigationStack: NavigationStack?, i: Int) = insert(fragment, i)
        // Needs at least two screens: removing from an empty list and showTop's last() on an empty
        // list both throw.
        override fun pop() { stack.removeAt(stack.size - 1); showTop() }
        // Clearing does not touch the fragment on screen.
        override fun clear() = stack.clear()
        override fun currentTabState(): TalnolorFragment = stack.last()
        override fun flush() {}
        override fun topTab(): NavigationStack? = null
        override fun size() = stack.size
        override fun isEmpty() = stack.isEmpty()
        override fun peekTab(): NavigationStack? = null
        override fun setState(i: Int) {}
        override fun commit() {}
        override fun setActive(navigationStack: NavigationStack?, animated: Boolean) {}
        override fun remove(navigationStack: NavigationStack?) {}
    }
    override fun getViewNavigation(): TalnolorViewNavigation = navigation
}
