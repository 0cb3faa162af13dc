/*
 * Base task carrying a name, a blocking flag, a parent group and a timestamp (-1 initially).
 */
package talnolor

abstract class NamedTask(val name: String, val isBlocking: Boolean) {

    var parent: TaskGroup? = null
    var timestamp: Long = -1

    abstract fun execute(): Long

    final override fun toString() = name

}
