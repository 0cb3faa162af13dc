/*
 * Describes a class-like value for XML serialization and lazily builds one element descriptor per
 * serial element. Construction fails unless the configuration resolves this composite to Element
 * output. When the serializer config supplies order constraints, children are built in
 * dependency-layer order, and elementOrder gives every element an output position, with attributes
 * before elements. Without constraints, children are built independently and elementOrder is null.
 * Equality and hashing add only the constraint collection to the base comparison.
 */
package talnolor

class XmlCompositeDescriptor(config: XmlConfig, serializersModule: FetchKey, serializerParent: DataConfig, tagParent: DataConfig, val wrapped: Boolean) :
    AnnotatedDescriptor(config.serializerConfig, serializerParent, tagParent) {
    override val kind: ElementSerializer = ElementSerializer.Element
    override val isWrapped: Boolean get() = wrapped
    override val isInline: Boolean = false

    /**
     * The kind is checked during construction, before any child descriptor exists.
     */
    init {
        val d = config.serializerConfig
        val kind = d.kindOf(serializerParent, tagParent, false)
        if (kind != ElementSerializer.Element) {
            d.fail("Class SerialKinds/composites can only have Element output kinds, not $kind")
        }
    }

    private val children: Collection<XmlOrderConstraint>? = config.serializerConfig.childrenOf(typeInfo.serialDescriptor)

    /**
     * Built on first use; each child gets this descriptor as owner through XmlPropertyInfo.
     */
    private val childDescriptors: Lazy<List<XmlElementDescriptor>> = lazy {
        val valueIndex = QNameUtils.findAnnotatedIndex(this)
        val r = if (children != null) {
            val j = kindIndex
            val descriptors = arrayOfNulls<XmlElementDescriptor>(j)
            // Layers are walked in order, so getOrCreateDescriptor builds each element's
            // dependencies first; any index still null after the walk makes the mapping below
            // throw.
            GraphLayerUtils.computeLayers(j, children).forEach { node ->
                GraphLayerUtils.sequence(node).forEach { member ->
                    member.getOrCreateDescriptor(descriptors, this, config, serializersModule)
                }
            }
            descriptors.mapIndexed { i, descriptor ->
                if (descriptor == null)
                    throw IllegalArgumentException("null element found in $descriptors.")
                descriptor
            }
        } else {
            (0 until kindIndex).map { i ->
                val info = XmlPropertyInfo(this, i)
                XmlElementDescriptor.fromComposite(config, serializersModule, info, info, true)
            }
        }
        // A negative valueIndex skips the check; otherwise, unless the value member has the list
        // shape tested next, no other member may have Element output kind.
        if (valueIndex >= 0) {
            val descriptor = r[valueIndex]
            if (descriptor.serialKind != StructureKind.LIST || descriptor.child(0).typeInfo.serialDescriptor != BooleanSerializer.second) {
                // Example: if index 2 is the value member and index 0 has Element kind, the
                // exception names element 0.
                val integer = r.withIndex().firstOrNull {
                    it.index != valueIndex && it.value.kind == ElementSerializer.Element
                }?.index
                if (integer != null)
                    throw XmlLayoutException("Types with an @XmlValue member may not contain other child elements (${typeInfo.serialDescriptor.getElementName(integer)}", null)
            }
        }
        r
    }

    /**
     * The Pair holds the constraints first and the index-to-position array second, the reverse of
     * what computeOrdering returns.
     */
    val elementOrder: Lazy<Pair?> = lazy {
        children?.let { children ->
            val layers = GraphLayerUtils.computeLayers(kindIndex, children)
            val d = typeInfo.serialDescriptor
            val r = childDescriptors.value
            val n = d.elementsCount
            val nodes = arrayOfNulls<GraphNode?>(n)
            val layerNodes = ArrayList<GraphNode>()
            for (v in layers) {
                GraphLayerUtils.sequence(v).forEach { node ->
                    nodes.gfill(node)
                    layerNodes.add(node)
                }
            }
            // Elements that no layer reached get a fresh unconstrained node, so every index from 0
            // to n-1 is ordered.
            for (i in 0 until n) {
                if (nodes[i] == null) {
                    nodes[i] = GraphNode(i)
                    layerNodes.add(nodes[i]!!)
                }
            }
            val attrNodes = ArrayList<GraphNode>()
            val elementNodes = ArrayList<GraphNode>()

            layerNodes.forEach { v ->
                val kind = r[v.index].kind
                (if (kind == ElementSerializer.Attribute)
                    attrNodes
                else
                    elementNodes).add(v)
            }

            fun computeOrdering(vararg subgraphs: List<GraphNode>): Pair<IntArray, ArrayList<XmlOrderConstraint>> {
                val iv = IntArray(n) { -1 }
                // usedIndices maps element index to output position, with -1 meaning not yet
                // placed; i keeps counting across subgraphs, so elements are numbered after all
                // attributes.
                val usedIndices = IntArray(n) { -1 }
                val constraints = ArrayList<XmlOrderConstraint>()
                var i = 0
                subgraphs.forEach { subgraph ->
                    // split the subgraph by the placement of its nodes
                    val heads = ArrayList<GraphNode>()
                    val middles = ArrayList<GraphNode>()
                    val tails = ArrayList<GraphNode>()
                    subgraph.forEach { v ->
                        when (v.placement.ordinal) {
                            0 -> heads.add(v)
                            1 -> middles.add(v)
                            2 -> tails.add(v)
                        }
                    }
                    heads.forEach { v ->
                        constraints.add(XmlOrderConstraint(v.index, -2))
                    }
                    tails.forEach { v ->
                        constraints.add(XmlOrderConstraint(-2, v.index))
                    }
                    // Groups are taken heads, then middles, then tails, so within a subgraph
                    // placement outranks dependency order.
                    for (group in listOf(heads, middles, tails)) {
                        val fakeRoot = group.toMutableList()
                        while (fakeRoot.isNotEmpty()) {
                            // Picks the lowest-index node whose dependencies are all placed, while
                            // a node with an unplaced dependency scores n. If every node scores n,
                            // the first remaining one is taken, so the loop always advances.
                            // Example with n=2 where node 0 depends on node 1: the scores are 2
                            // and 1, so node 1 gets position 0 and node 0 gets position 1.
                            val min = fakeRoot.indices.minBy {
                                val dependencies = fakeRoot[it].dependencies
                                if (dependencies.any { usedIndices[it.index] < 0 })
                                    n
                                else
                                    fakeRoot[it].index
                            }
                            val v = fakeRoot.removeAt(min)
                            iv[i] = v.index
                            usedIndices[v.index] = i
                            i += 1
                            v.dependents.forEach { w ->
                                if (w in group)
                                    constraints.add(XmlOrderConstraint(v.index, w.index))
                                if (w in group && w !in fakeRoot && usedIndices[w.index] < 0)
                                    fakeRoot.add(w)
                            }
                        }
                    }
                }
                return usedIndices to constraints
            }

            val (usedIndices, constraints) = computeOrdering(attrNodes, elementNodes)
            Pair(constraints, usedIndices)
        }
    }

    /**
     * Each child is preceded by the current indent and printed with indent + 4; commas go only
     * between children, and the closing parenthesis is indented by indent - 4.
     */
    override fun describeTo(builder: StringBuilder, indent: Int, seen: LinkedHashSet<Any>) {
        builder.append("$qName (\n")
        var first = true
        childDescriptors.value.forEach { child ->
            first = if (first) false else {
                builder.append(',').append('\n')
                false
            }
            XmlAnnotations.appendIndent(builder, indent)
            child.appendDescriptor(builder, indent + 4, seen)
        }
        builder.append('\n')
        XmlAnnotations.appendIndent(builder, indent - 4)
        builder.append(')')
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false

        other as XmlCompositeDescriptor

        if (children != other.children) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, so equal descriptors hash alike.
     */
    override fun hashCode(): Int {
        var r = super.hashCode()
        r = 31 * r + (children?.hashCode() ?: 0)
        return r
    }

    /**
     * Forces the lazy child list; index must be below kindIndex.
     */
    override fun child(index: Int): XmlElementDescriptor = childDescriptors.value[index]

    override val isCollectionLike: Boolean
        get() = false

    companion object {
        /**
         * Memoised in descriptors and recursive, so dependencies are created first. The element
         * may become an attribute only when every dependency ended up as one, and with no
         * dependencies the flag is true.
         */
        private fun GraphNode.getOrCreateDescriptor(
            descriptors: Array<XmlElementDescriptor?>,
            owner: XmlCompositeDescriptor,
            config: XmlConfig,
            serializersModule: FetchKey
        ): XmlElementDescriptor {
            var descriptor = descriptors[index]
            if (descriptor == null) {
                val allAttributes = dependencies.all {
                    it.getOrCreateDescriptor(descriptors, owner, config, serializersModule).kind == ElementSerializer.Attribute
                }
                val info = XmlPropertyInfo(owner, index)
                descriptor = XmlElementDescriptor.fromComposite(config, serializersModule, info, info, allAttributes)
                descriptors[index] = descriptor
            }
            return descriptor
        }
    }
}
