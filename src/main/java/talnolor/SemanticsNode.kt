/*
 * Wraps a layout node and its semantics configuration as one node of a semantics tree, with parent
 * links used only by synthetic children. Children are found by walking the layout subtree down to
 * the next nodes that carry flag 8; a merging node instead gathers its nearest merging
 * descendants. mergedConfig copies the node's own properties and folds in those of non-merging
 * descendants through each key's merge policy. Fake children built by copyWithConfig are
 * delegated: they have no layout children and take their coordinates from their merge root.
 */
package talnolor

import androidx.compose.ui.Modifier

class SemanticsNode(
    val modifierNode: Modifier.Node,
    val mergeDescendants: Boolean,
    val layoutNode: FlagHolder2,
    val config: SemanticsConfiguration,
) {
    /**
     * True only for fake nodes made by copyWithConfig; such nodes report no layout children and
     * take their coordinates through getMergeRoot.
     */
    var isDelegated = false

    /**
     * Set only on fake nodes; when present, getMergeRoot returns it without any layout search.
     */
    var parent: SemanticsNode? = null

    /**
     * Taken from the layout node's semanticsId; copyWithConfig adds a large offset to it when
     * building a fake node.
     */
    val layoutDepth: Int = layoutNode.semanticsId

    /**
     * Depth-first walk over attached children that adds a wrapper for each child whose nodes have
     * flag 8 and recurses into the others, so each branch stops at its first flagged node.
     * Deactivated children and their subtrees are skipped unless includeDeactivated is set.
     */
    fun collectMergedNodes(node: FlagHolder2, list: ArrayList<SemanticsNode>, includeDeactivated: Boolean) {
        val children = node.childrenVector()
        var i = 0
        val size = children.size
        // The do-while reads index 0 before checking, so an empty vector must be caught here.
        if (size > 0) {
            val content = children.content
            do {
                val child = content[i] as FlagHolder2
                if (child.isAttached() && (includeDeactivated || !child.isDeactivated)) {
                    if (child.nodes.has(8)) {
                        list.add(createNodeWrapper(child, mergeDescendants))
                    } else {
                        collectMergedNodes(child, list, includeDeactivated)
                    }
                }
                i++
            } while (i < size)
        }
    }

    /**
     * Builds a delegated child whose config comes from running properties on a fresh non-merging,
     * non-clearing configuration, with this node as parent. With id 5, a fake node for a value
     * gets id 1000000005 and one without a value gets 2000000005.
     */
    fun copyWithConfig(value: SemanticsValue?, properties: (SemanticsPropertyReceiver) -> Unit): SemanticsNode {
        val fakeConfig = SemanticsConfiguration()
        fakeConfig.isMergingSemanticsOfDescendants = false
        fakeConfig.isClearingSemantics = false
        properties.invoke(fakeConfig)
        // Fake nodes get ids far above the real ones
        val fakeNode = SemanticsNode(SemanticsModifierAdapter(properties), false, FlagHolder2(
            layoutDepth + if (value != null) 1000000000 else 2000000000,
            true
        ), fakeConfig)
        // Marking the node delegated makes getChildrenInternal return nothing for it and makes
        // coordinates resolve through its parent.
        fakeNode.isDelegated = true
        fakeNode.parent = this
        return fakeNode
    }

    /**
     * A clearing node returns no children unless includeReplaced is set, and includeReplaced
     * defaults to true only when this node does not merge descendants. A merging node returns its
     * nearest merging descendants; any other node returns its direct semantics children.
     */
    fun getChildren(
        includeReplaced: Boolean = !this.mergeDescendants,
        includeFake: Boolean = false,
        includeDeactivated: Boolean = false,
    ): List<SemanticsNode> {
        if (!includeReplaced && this.config.isClearingSemantics) {
            return EmptyList
        }
        return if (this.isMerging) {
            val list = ArrayList<SemanticsNode>()
            collectMergingChildren(list)
            list
        } else {
            getChildrenInternal(includeFake, includeDeactivated)
        }
    }

    /**
     * Delegated nodes use their merge root's coordinates; others use the coordinator of the first
     * matching node on the layout node, or of this node's modifier node when none matches.
     */
    val coordinates: ChronologyHolder?
        get() {
            if (this.isDelegated) {
                val root = getMergeRoot()
                return root?.coordinates
            }
            val semanticsModifier = findFirstMatchingNode(layoutNode)
            return LayoutCoordinatesUtils.requireCoordinator(semanticsModifier ?: modifierNode, 8)
        }

    /**
     * A merging node gets a copy of its config with descendants folded in by mergeInto; a
     * non-merging node returns its own config object rather than a copy.
     */
    val mergedConfig: SemanticsConfiguration
        get() {
            val merging = this.isMerging
            val cfg = this.config
            if (merging) {
                val copy = SemanticsConfiguration()
                copy.isMergingSemanticsOfDescendants = cfg.isMergingSemanticsOfDescendants
                copy.isClearingSemantics = cfg.isClearingSemantics
                copy.props.putAll(cfg.props)
                mergeInto(copy)
                return copy
            }
            return cfg
        }

    val boundsInRoot: RectValue
        get() {
            val coords = coordinates
            if (coords != null) {
                // Coordinates whose tail node is detached count as absent, so the bounds fall back
                // to EMPTY.
                val realCoords = if (coords.tailNode().isAttached) coords else null
                if (realCoords != null) {
                    return CoordinatesUtils.rootCoordinates(coords).localBoundsOf(coords, true)
                }
            }
            return RectValue.EMPTY
        }

    val boundsInWindow: RectValue
        get() {
            val coords = coordinates
            if (coords != null) {
                val realCoords = if (coords.tailNode().isAttached) coords else null
                if (realCoords != null) {
                    return CoordinatesUtils.windowBounds(coords)
                }
            }
            return RectValue.EMPTY
        }

    /**
     * Uses the parent when one is set. Otherwise, only if this node merges descendants, it first
     * looks for a node passing MergingRootFilter, then for one passing MergeBoundaryFilter, and
     * wraps whichever it finds.
     */
    fun getMergeRoot(): SemanticsNode? {
        val p = this.parent
        if (p != null) {
            return p
        }
        val mergingAncestor = if (this.mergeDescendants) {
            findAncestor(layoutNode, MergingRootFilter)
        } else {
            null
        }
        val anc = mergingAncestor ?: findAncestor(layoutNode, MergeBoundaryFilter)
        return if (anc == null) null else createNodeWrapper(anc, this.mergeDescendants)
    }

    fun getChildrenInternal(includeFake: Boolean, includeDeactivated: Boolean): List<SemanticsNode> {
        if (this.isDelegated) {
            return EmptyList
        }
        val list = ArrayList<SemanticsNode>()
        collectMergedNodes(layoutNode, list, includeDeactivated)
        // Fake children are added only for a merging config with at least one real child: a value
        // node is appended at the end, and a tag node is inserted at the front.
        if (includeFake) {
            val valueKey = SemanticsProperties.valueKey
            val cfg = this.config
            val value = TypedMapUtils.getOrNull(cfg, valueKey)
            if (value != null && cfg.isMergingSemanticsOfDescendants && !list.isEmpty()) {
                list.add(copyWithConfig(value, SwitchFunction(1, value)))
            }
            val tagsKey = SemanticsProperties.tagsKey
            if (cfg.props.containsKey(tagsKey) && !list.isEmpty() && cfg.isMergingSemanticsOfDescendants) {
                val tags = TypedMapUtils.getOrNull(cfg, tagsKey)
                // Only the first tag is used, and a null first tag adds no node.
                val tag: String? = if (tags != null) CollectionsKt2.firstOrNull(tags) as String? else null
                if (tag != null) {
                    list.add(0, copyWithConfig(null, TagApplier(tag)))
                }
            }
        }
        return list
    }

    /**
     * Folds the properties of non-merging descendants into target; a clearing node contributes
     * nothing, and merging children and everything below them are not visited.
     */
    fun mergeInto(target: SemanticsConfiguration) {
        if (this.config.isClearingSemantics) {
            return
        }
        val children = getChildrenInternal(false, false)
        val size = children.size
        for (i in 0 until size) {
            val child = children[i]
            if (!child.isMerging) {
                for (entry in child.config.props.entries) {
                    val key = entry.key as SemanticsKey<Any?>
                    val value = entry.value
                    val props = target.props
                    val existing = props[key]
                    // The key's merge policy combines the value already in target with the child's
                    // value; a null result leaves the existing entry unchanged.
                    val merged = key.mergePolicy.invoke(existing, value)
                    if (merged != null) {
                        props[key] = merged
                    }
                }
                // Recursion runs after this child's own properties are copied, so a parent's value
                // reaches the merge policy before its descendants' values.
                child.mergeInto(target)
            }
        }
    }

    /**
     * Collects the nearest merging descendants. Non-merging children are passed through, unless
     * they clear semantics, which cuts off their whole subtree.
     */
    fun collectMergingChildren(list: MutableList<SemanticsNode>) {
        val children = getChildrenInternal(false, false)
        val size = children.size
        for (i in 0 until size) {
            val child = children[i]
            if (child.isMerging) {
                list.add(child)
            } else if (!child.config.isClearingSemantics) {
                child.collectMergingChildren(list)
            }
        }
    }

    /**
     * Both the constructor flag and the config flag must be true; either one being false makes the
     * node non-merging.
     */
    val isMerging: Boolean
        get() = this.mergeDescendants && this.config.isMergingSemanticsOfDescendants

    /**
     * Matches layout nodes with flag 8, the same test collectMergedNodes uses to stop descending.
     */
    object MergeBoundaryFilter : (FlagHolder2) -> Boolean {
        override fun invoke(node: FlagHolder2): Boolean {
            return node.nodes.has(8)
        }
    }

    /**
     * Matches layout nodes whose configuration merges descendants; a node without a configuration
     * does not match.
     */
    object MergingRootFilter : (FlagHolder2) -> Boolean {
        override fun invoke(node: FlagHolder2): Boolean {
            val cfg = node.semanticsConfiguration()
            return cfg != null && cfg.isMergingSemanticsOfDescendants
        }
    }

    /**
     * Modifier node for fake semantics nodes that runs the property block on whatever config
     * onPushEvent receives.
     */
    class SemanticsModifierAdapter(
        val block: (SemanticsPropertyReceiver) -> Unit,
    ) : Modifier.Node(), PushListener {
        override fun onPushEvent(config: SemanticsConfiguration) {
            block.invoke(config)
        }
    }
}
