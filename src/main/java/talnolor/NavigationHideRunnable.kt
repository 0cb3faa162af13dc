package talnolor

/**
 * Run when the card navigation content hides: the pager lets go of its card fragments, which
 * the next showing builds anew (setupPager).
 */
class NavigationHideRunnable(private val content: CardNavigationMapContent) : Runnable {
    override fun run() {
        content.viewPager?.adapter = null
        content.adapter = null
    }
}
