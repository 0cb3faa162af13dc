package talnolor

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

/**
 * An empty [CoroutineContext] without any elements; adding another context to it yields that context.
 */
internal object NoContext : CoroutineContext, Serializable {
    private const val serialVersionUID: Long = 0

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    /**
     * Adding any context returns that context unchanged, and removing a key leaves this empty
     * context.
     */
    override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
    override fun hashCode(): Int = 0
    /**
     * Prints the same text as the library's empty context, and has a fixed hash code of 0.
     */
    override fun toString(): String = "EmptyCoroutineContext"
}
