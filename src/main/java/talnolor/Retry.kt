/*
 * Hands rjd a result built from a bt0 and then calls r0, discarding any Throwable; executeNormal
 * passes a NORMAL bt0.
 */
package talnolor

public suspend fun executeWithRetry(it: rjd, isPrime: bt0) {
    try {
        val result: Any = p84.b(isPrime)
        it.w0(result as p84.b)
        it.r0()
    } catch (ignored: Throwable) {
    }
    return
}

public suspend fun executeNormal(it: rjd) {
    executeWithRetry(it, bt0(bt0.a.NORMAL, ""))
    return
}
