/*
 * Holds a shared default timeout value and a consumer that ignores its input.
 */
package talnolor

object DurationConstants {
    val defaultTimeout = nx1.b(0, 0, 15)

    val noopConsumer: (sh4) -> Unit = {}
}
