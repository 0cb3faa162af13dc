/*
 * Holds a list of operations followed by nested chains; the constructor casts both lists to the
 * exact Output type.
 */
package talnolor

@Suppress("UNCHECKED_CAST")
class OperationChain<Output>(
    operations: List<ChainOperation<in Output>>,
    followedBy: List<OperationChain<in Output>>
) {
    @JvmField
    val operations: List<ChainOperation<Output>> = operations as List<ChainOperation<Output>>

    @JvmField
    val followedBy: List<OperationChain<Output>> = followedBy as List<OperationChain<Output>>

    /**
     * Operations A and B followed by chains C and D render as A, B(C;D).
     */
    override fun toString(): String =
        StringBuilder()
            .append(operations.joinToString(", "))
            .append('(')
            .append(followedBy.joinToString(";"))
            .append(')')
            .toString()
}
