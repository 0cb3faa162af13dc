/*
 * Function object that maps any integer to 0, shared through INSTANCE.
 */
package talnolor

class ReturnZeroFunction internal constructor() : Function1<Int, Int> {

    override fun invoke(p1: Int): Int {
        return 0
    }

    companion object {
        val INSTANCE: ReturnZeroFunction = ReturnZeroFunction()
    }

}
