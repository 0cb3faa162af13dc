package talnolor

/**
 * Creates the array that holds the latest value of each combined flow.
 */
class CombinedFlowArrayFactory(
    private val flows: Array<FlowSource<*>>
) : Function0<Array<LoadResult<out ConnectionHolder>?>> {
    /**
     * @return an empty [Array] with a size equal to the size of [flows]
     */
    override fun invoke(): Array<LoadResult<out ConnectionHolder>?> =
        arrayOfNulls(flows.size)
}
