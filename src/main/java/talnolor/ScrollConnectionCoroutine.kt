/*
 * Throws IllegalStateException when the result's back-scroll context is not the string "0", and
 * otherwise calls the native kernel's fail routine.
 */
package talnolor

import de.talnolor.jni.HLibTalnolorKernel

fun scroll(
    searchRequest: TripSearchResult2,
    scrollForward: Boolean,
    listState: TripSearchDataSource,
    scrollCallback: ScrollCallback
) {
    if (searchRequest.scrollContextBack != 0.toString()) {
        throw IllegalStateException("Scroll request does not match most recent initial search.")
    }

    // Never returns
    HLibTalnolorKernel.fail()
}
