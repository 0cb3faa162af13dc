/*
 * Runs the given suspending block and returns its result unchanged.
 */
package talnolor

suspend fun connectionDataSource(block: suspend () -> Any?): Any? {
    return block()
}
