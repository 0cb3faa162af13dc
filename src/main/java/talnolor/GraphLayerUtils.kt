/*
 * Builds an ordering graph with one GraphNode per index, marks the nodes bound to the start or the
 * end, and spreads those marks through the edges. It then returns the nodes that have no
 * predecessors. The other functions walk successor links using either a boolean status array, a
 * visited set or a buffer slot to stop at nodes already seen, so cycles terminate.
 */
package talnolor

object GraphLayerUtils {
    /**
     * Adds the unvisited successors of node to out and marks them in status before recursing, so a
     * node shared by two siblings is added only once. The starting node itself is neither added
     * nor marked.
     */
    @JvmStatic
    fun addReachable(node: GraphNode, status: BooleanArray, out: ArrayList<GraphNode>) {
        var next = node.successors
            .filter { !status[it.index] }
            .toCollection(ArrayList())
        next.forEach {
            out.add(it)
            status[it.index] = true
        }
        next.forEach {
            addReachable(it, status, out)
        }
    }

    /**
     * Returns the highest index among [node] and its transitive successors.
     */
    @JvmStatic
    fun maxReachableIndex(node: GraphNode): Int {
        // This is an iterative depth-first walk. The visited set keeps cycles and shared
        // successors from being processed twice.
        val visited = HashSet<GraphNode>()
        val pending = ArrayList<GraphNode>()
        visited.add(node)
        pending.add(node)
        var result = node.index
        while (pending.isNotEmpty()) {
            val current = pending.removeAt(pending.size - 1)
            result = maxOf(result, current.index)
            if (current.successors.none()) result = maxOf(result, 0)
            current.successors.forEach { if (visited.add(it)) pending.add(it) }
        }
        return result
    }

    /**
     * Stores each node reachable from node at its own index. A filled slot ends the recursion, so
     * cycles stop. The recursion depth grows with the longest path.
     */
    @JvmStatic
    fun markVisited(buf: Array<GraphNode?>, node: GraphNode) {
        if (buf[node.index] == null) {
            buf[node.index] = node
            node.successors.forEach { markVisited(buf, it) }
        }
    }

    /**
     * Builds one node per index from the ordering constraints, propagates the BEFORE and AFTER
     * sides through the graph and returns the nodes without predecessors.
     */
    @JvmStatic
    fun computeLayers(count: Int, constraints: Collection<XmlOrderConstraint>): ArrayList<GraphNode> {
        val isBefore = BooleanArray(count)
        val isAfter = BooleanArray(count)
        val buf = Array(count) { GraphNode(it) }
        var hasConstraints = false

        // A constraint between two real indices only adds the edge before→after and returns early.
        // Therefore hasConstraints becomes true only when at least one constraint is bound to the
        // start or the end.
        constraints.forEach {
            val after = it.after
            val before = it.before
            // -2 marks a constraint that is bound to the start or the end
            when {
                after == -2 -> isBefore[before] = true
                before == -2 -> isAfter[after] = true
                else -> {
                    val nod1 = buf[before]
                    val nod2 = buf[after]
                    nod1.addSuccessors(arrayOf(nod2))
                    nod2.addPredecessors(arrayOf(nod1))
                    return@forEach
                }
            }
            hasConstraints = true
        }

        if(hasConstraints) {
            for (i in 0 until count) {
                if (isBefore[i]) {
                    buf[i].side = GraphNode.NodeState.BEFORE
                } else if (isAfter[i]) {
                    buf[i].side = GraphNode.NodeState.AFTER
                }
            }

            // This single queue serves both propagation passes. It is empty again after the first
            // loop.
            val queue1 = ByteArrayDeque<Int>()

            // The BEFORE mark moves backward to predecessors. For example, with a start-bound
            // constraint on node 3 and an edge 1→3, node 1 is marked BEFORE and enqueued, and then
            // its own predecessors are processed.
            queue1.addAll(isBefore.indices.filter { isBefore[it] })
            while (queue1.isNotEmpty()) {
                val current = queue1.removeFirst()
                buf[current].predecessors.asSequence().filter(NotFlaggedPredicate(isBefore)).forEach { nod ->
                    nod.side = GraphNode.NodeState.BEFORE
                    isBefore[nod.index] = true
                    queue1.addLast(nod.index)
                }
            }

            // The AFTER mark moves forward to successors in the same breadth-first way.
            queue1.addAll(isAfter.indices.filter { isAfter[it] })
            while (queue1.isNotEmpty()) {
                val current = queue1.removeFirst()
                buf[current].successors.asSequence().filter(NotFlaggedPredicate(isAfter)).forEach { nod ->
                    nod.side = GraphNode.NodeState.AFTER
                    isAfter[nod.index] = true
                    queue1.addLast(nod.index)
                }
            }
        }

        // The returned roots include nodes that appear in no constraint at all.
        return buf.filter { it.predecessors.isEmpty() }.toCollection(ArrayList())
    }
}

