/*
 * Merges operation chains, trees of operation lists with following branches, into one tree and
 * then normalizes it. combineAll appends each chain below every leaf of the chains before it by
 * way of combineNodes. distributeSteps then walks the result from the top, carrying Step
 * operations down to the leaves and pooling ParallelOperation contents. A pool still open at the
 * end of a node either closes there or is pushed into the next level.
 */
package talnolor

object SequenceMerger {
    /**
     * Folds from the last chain to the first, so chains[0] runs first. An empty list still sends
     * one empty node through distributeSteps.
     */
    fun <T> combineAll(chains: List<OperationChain<in T>>): OperationChain<T> {
        val empty =  emptyList<Nothing>()
        var currentNode: OperationChain<T> = OperationChain(
            empty,
            empty
        )
        if (chains.isNotEmpty()) {
            val iterator = chains.listIterator(chains.size)
            while (iterator.hasPrevious()) {
                currentNode = combineNodes(iterator.previous(), currentNode)
            }
        }
        return distributeSteps(currentNode, empty)
    }

    fun <T> combineNodes(
        first: OperationChain<T>,
        second: OperationChain<T>
    ): OperationChain<T> {
        // A leaf takes in second directly: the operation lists are joined and second's branches
        // are kept. Otherwise second goes below every leaf, e.g. [a]->{[b],[c]} with [d] gives
        // [a]->{[b,d],[c,d]}.
        val isEmpty = first.followedBy.isEmpty()
        val firstOperations = first.operations
        if (isEmpty) {
            return OperationChain(
                firstOperations + second.operations,
                second.followedBy
            )
        }
        val followedBy = first.followedBy
        return OperationChain(firstOperations, followedBy.map { combineNodes(it, second) })
    }

    /**
     * additionalSteps holds the steps gathered on the path above. Each call copies them, so
     * sibling branches never share one list.
     */
    fun <T> distributeSteps(
        flow: OperationChain<T>,
        additionalSteps:List<Step<T>>
    ): OperationChain<T> {

        val outOperations = ArrayList<Operation<T>>()
        val allSteps = additionalSteps.toMutableList()
        var unifiedParallel: MutableList<Operation<T>>? = null

        // Falls `flow` schon unmittelbar Parallel-Operationen enthält…
        for (operation in flow.operations) {
            // Step operations do not close the current pool, so parallel operations separated only
            // by steps are merged into one.
            when (operation) {
                is ParallelOperation<T> -> {
                    if (unifiedParallel != null)
                        unifiedParallel.addAll(operation.operations)
                    else
                        unifiedParallel = operation.operations.toMutableList()
                }
                is Step<T> -> {
                    // Steps are taken out of this node and travel down to the leaves.
                    allSteps.add(operation)
                }
                else -> {
                    // Any other operation closes the pool first, keeping the pool ahead of that
                    // operation.
                    if (unifiedParallel != null) {
                        outOperations.add(ParallelOperation(unifiedParallel))
                        unifiedParallel = null
                    }
                    outOperations.add(operation)
                }
            }
        }

        // Stufe für Stufe verteilen
        val distributedOutNodes = flow.followedBy.flatMap {
            val outNode = distributeSteps(it, allSteps)
            when {
                // A child left with no operations but with branches is replaced by those branches,
                // lifting them one level.
                outNode.operations.isNotEmpty() || outNode.followedBy.isEmpty() -> listOf(
                    outNode
                )
                else -> outNode.followedBy
            }
        }

        // Erstellen der Out-Liste und zusammenführen der Parallel-Listen
        val finalOutNodes =
            when {
                // At a leaf the collected steps become a final node of their own, e.g. [P(x), S1,
                // P(y)] with no branches gives [P(x,y)] followed by the leaf [S1].
                distributedOutNodes.isEmpty() -> listOf(OperationChain(allSteps, emptyList()))
                else -> distributedOutNodes
            }

        return when (val parallel = unifiedParallel) {
            null -> OperationChain(
                outOperations,
                finalOutNodes
            )
            else -> when {
                // When any child starts with a parallel operation, the open pool is pushed into
                // every child. There it is merged into that leading parallel or placed before the
                // child's operations.
                finalOutNodes.any { it.operations.firstOrNull() is ParallelOperation } -> {
                    OperationChain(
                        outOperations,
                        finalOutNodes.map {node ->
                            val firstO = node.operations.firstOrNull()
                            val allO = node.operations
                            val outN = node.followedBy
                            when {
                                firstO is ParallelOperation -> OperationChain(
                                    listOf(ParallelOperation(parallel + firstO.operations)) + allO.drop(
                                        1
                                    ), outN
                                )
                                // An empty child gets the pool as its only operation.
                                firstO == null -> OperationChain(
                                    listOf(
                                        ParallelOperation(
                                            parallel
                                        )
                                    ), outN
                                )
                                else -> OperationChain(
                                    listOf(ParallelOperation(parallel)) + allO,
                                    outN
                                )
                            }
                        })
                }
                else -> {
                    // Otherwise the open pool is closed at the end of this node's own operations.
                    outOperations.add(ParallelOperation(parallel))
                    OperationChain(
                        outOperations,
                        finalOutNodes
                    )
                }
            }
        }
    }
}
