package talnolor

import de.talnolor.jni.HLibTalnolorKernel

/**
 * Declared to return normally, yet the fail call never returns, so callers never continue past it.
 */
fun throwKernelError(string: String) {
    HLibTalnolorKernel.fail()

    // not reached: the call above always throws
    throw NullPointerException()
}
