/*
 * Keeps the alignment-line values and pending-update flags for one layout node. rebuildCache
 * gathers the values of placed children, first refreshing any dirty child, and passes each through
 * putCombinedValue, which carries it up the event chain to this node's root event. invalidateOwner
 * walks up the parent nodes, marking each one dirty and issuing invalidate or requestLayout calls
 * according to the flags. updateCombinedParent uses the same flags to pick the nearest node that
 * has pending changes.
 */
package talnolor

import java.util.HashMap

abstract class LayoutUpdateTracker(node: LayoutNode) {

    val owner: ScalableLayout = node
    var combinedParent: LayoutNode? = null

    /**
     * Starts true, so a new tracker counts as stale until rebuildCache clears it.
     */
    var dirty = true

    /**
     * Maps each alignment line to its position in this node's coordinates, after merging the
     * values from all children.
     */
    val cachedValues = HashMap<AlignmentLine, Int>()

    var needsInvalidate = false
    var needsLayout = false
    var needsLayoutChild = false
    var needsReplace = false
    var needsRemeasure = false

    /**
     * needsLayout is left out here, so a node whose only flag is needsLayout counts as having no
     * pending changes.
     */
    val hasPendingChanges: Boolean
        get() = needsInvalidate || needsLayoutChild || needsReplace || needsRemeasure


    val hasCombinedAncestor: Boolean
        get() {
            // Refreshes combinedParent before reading it, so the result reflects the current
            // flags.
            updateCombinedParent()
            return combinedParent != null
        }

    abstract fun getValueAt(expression: JourneyEvent, key: AlignmentLine): Int

    abstract fun getDependencyMap(expression: JourneyEvent): Map<AlignmentLine, Int>

    abstract fun combineTime(expression: JourneyEvent, incomingTime: Long): Long


    companion object {

        /**
         * The position is used as both coordinates and passed through combineTime for the given
         * event and each ancestor below the owner's root event; the root event itself is not
         * combined. If an intermediate event defines the same line, its own value replaces the
         * accumulated one. The event chain must reach the root event, or a NullPointerException is
         * thrown.
         */
        fun putCombinedValue(tracker: LayoutUpdateTracker, line: AlignmentLine, position: Int, event: JourneyEvent) {
            var time = Offset(position.toFloat(), position.toFloat())
            var block: JourneyEvent = event
            do {
                time = tracker.combineTime(block, time)
                block = block.parent ?: throw NullPointerException()
                if (block == (tracker.owner as LayoutNode).rootEvent()) break
                if (tracker.getDependencyMap(block).containsKey(line)) {
                    time = tracker.getValueAt(block, line).let { Offset(it.toFloat(), it.toFloat()) }
                }
            } while (true)

            // Horizontal lines take the vertical coordinate, all others the horizontal one.
            var value = Math.round(if (line is HorizontalLine) offsetY(time) else offsetX(time))

            // A line that is already cached is merged with line.merger rather than overwritten;
            // for example, a cached 10 and a new 7 store merger(10, 7).
            tracker.cachedValues.run {
                if (this.containsKey(line)) {
                    val v = MapUtil.getValueOrThrow(line, this)
                    value = line.merger(v, value)
                }
                set(line, value)
            }
        }
    }

    /**
     * Also sets dirty on every ancestor through the recursive call; at the root node only dirty is
     * set.
     */
    fun invalidateOwner() {
        dirty = true
        val node = (owner as LayoutNode).parentNode()
        node?.let {
            if (needsInvalidate) {
                it.invalidate()
            } else if (needsLayoutChild || needsLayout) {
                it.requestLayout()
            }
            // The owner is invalidated or re-laid out only when it has a parent node.
            if (needsReplace) {
                (owner as LayoutNode).invalidate()
            }
            if (needsRemeasure) {
                (owner as LayoutNode).requestLayout()
            }
            it.layoutUpdateTracker().invalidateOwner()
        }
    }

    fun rebuildCache() {
        // The cache is cleared first so that lines from children that were removed or are no
        // longer placed do not survive.
        cachedValues.clear()

        (owner as LayoutNode).forEachChild { child ->
            if (child.isPlaced()) {

                if (child.layoutUpdateTracker().dirty) {
                    child.updateLayout()
                }

                for (kvp in child.layoutUpdateTracker().cachedValues.entries.iterator()) {
                    putCombinedValue(
                        this, kvp.key, kvp.value.toInt(),
                        child.rootEvent()
                    )
                }

                // Lines defined on events between the child's root event and this node's root
                // event are also combined, each starting from its own event.
                var block = child.rootEvent().parent ?: throw NullPointerException()
                while (block != (this.owner as LayoutNode).rootEvent()) {
                    for (kvp in getDependencyMap(block).keys.iterator()) {
                        putCombinedValue(
                            this, kvp, getValueAt(block, kvp),
                            block
                        )
                    }
                    block = block.parent ?: throw NullPointerException()
                }
            }
        }

        // The owner's own root-event values are applied with putAll, so they replace merged child
        // values instead of being merged with them.
        cachedValues.putAll(getDependencyMap((owner as LayoutNode).rootEvent()))
        dirty = false
    }

    /**
     * A node with pending changes becomes its own combined parent. Otherwise it takes its parent's
     * combinedParent when that node has pending changes; if not, it tries to re-derive the value
     * through the previous combined parent's parent. It returns early, without changes, at a root
     * node or when there is no usable previous value.
     */
    fun updateCombinedParent() {
        var tempParent: LayoutNode? = owner as LayoutNode

        if (!hasPendingChanges) {
            val tempTempParent = (owner as LayoutNode).parentNode() ?: return
            tempParent = tempTempParent.layoutUpdateTracker().combinedParent

            if (tempParent == null || !tempParent.layoutUpdateTracker().hasPendingChanges) {
                val previous = combinedParent
                if (previous == null || previous.layoutUpdateTracker().hasPendingChanges) {
                    return
                }
                previous.parentNode()?.layoutUpdateTracker()?.updateCombinedParent()
                tempParent = previous.parentNode()?.layoutUpdateTracker()?.combinedParent
            }
        }

        combinedParent = tempParent
    }

}
