package talnolor

/** The entry of the calling thread that a LazyFactory instance's get() resolves. */
object ContextStore {
    @JvmField
    val holder = ThreadLocal<ContextEntry?>()
}

/** A thread's entry in [ContextStore]: resolve gives its value. */
fun interface ContextEntry {
    fun resolve(): Any?
}
