/*
 * Function object that builds a FilingServiceImpl by calling its wrapped block.
 */
package talnolor

internal class FactoryLambda(private val block: () -> FilingServiceImpl) : () -> FilingServiceImpl {
    override fun invoke(): FilingServiceImpl {
        return block()
    }
}
