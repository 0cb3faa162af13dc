/*
 * A semantics modifier node that describes a scrollable list to accessibility services: it exposes
 * the item lookup, the scroll range on the axis set by orientation, a scroll-to-index action when
 * isScrollable is set, a scroll-by-offset action and collection info. initCallbacks builds the
 * range and the index action at construction; the range lambdas read scrollState on each call,
 * while isReversed and isScrollable are taken as they are at that time, so initCallbacks must run
 * again after either one changes.
 */
package talnolor

import androidx.compose.ui.f
import kotlin.jvm.internal.Lambda

class ScrollSemanticsNode(var stateProvider: StateProvider, var scrollState: ScrollSemanticsState, var orientation: Orientation, var isScrollable: Boolean, var isReversed: Boolean) : f.c(), PushListener {
    lateinit var scrollAxisRange: ScrollAxisRange
    val semanticsPropertyMap: ScrollItemLookup = ScrollItemLookup(this)
    /**
     * Stays null when the node is not scrollable, and then no scroll-to-index action is published.
     */
    var scrollToIndexCallback: Func1<Any?, Any?>? = null

    init {
        initCallbacks()
    }

    public override fun A1(): Boolean {
        return false
    }

    fun initCallbacks() {
        this.scrollAxisRange = ScrollAxisRange(object : Lambda<Any?>(0), Func0<Any?> {
            override fun invoke(): Any? {
                return scrollState.currentScroll()
            }
        }, object : Lambda<Any?>(0), Func0<Any?> {
            override fun invoke(): Any? {
                return scrollState.maxScroll()
            }
        }, isReversed)
        // The item count comes from stateProvider at each call, so the bounds follow the current
        // list.
        scrollToIndexCallback = if (this.isScrollable) object : Lambda<Any?>(1), Func1<Any?, Any?> {
            override fun invoke(p1: Any?): Any? {
                val index = (p1 as Number).toInt()
                val node = this@ScrollSemanticsNode
                val b = node.stateProvider.invoke() as LazyItemProvider
                // The index must lie in [0, itemCount), e.g. with 5 items 4 is accepted and 5
                // throws.
                if (index < 0 || index >= b.getItemCount()) {
                    throw IllegalArgumentException("Can't scroll to index $index, it is out of bounds [0, ${b.getItemCount()})")
                }
                // The scroll runs as a coroutine in the z1 scope, so true is returned at once,
                // before the scroll ends.
                CoroutineLauncher.launch(node.z1(), null, null, ScrollToIndexTask(node, index, null), 3)
                return true
            }
        } else null
    }

    public override fun applySemantics(config: SemanticsConfiguration) {
        SemanticsHelpers.setDefaults(config)
        config.set(SemanticsProperties.ITEM_LOOKUP, this.semanticsPropertyMap)
        if (this.orientation == Orientation.Vertical) {
            val range = this.scrollAxisRange
            val key = SemanticsProperties.VERTICAL_SCROLL_AXIS_RANGE
            val ay = SemanticsHelpers.PROPERTIES[11]
            config.set(key, range)
        } else {
            val range = this.scrollAxisRange
            val key = SemanticsProperties.HORIZONTAL_SCROLL_AXIS_RANGE
            val ay = SemanticsHelpers.PROPERTIES[10]
            config.set(key, range)
        }
        val callback = this.scrollToIndexCallback
        if (callback != null) {
            config.set(SemanticsActions.SCROLL_TO_INDEX, AccessibilityAction(null, callback))
        }
        val scrollBy = ScrollByHandler(this)
        // The scroll-by-offset action is set for every node, unlike scroll-to-index.
        config.set(SemanticsActions.SCROLL_BY_OFFSET, AccessibilityAction(null, AddFloatLambda(scrollBy)))
        SemanticsHelpers.setCollectionInfo(config, this.scrollState.collectionInfo());
    }
}
