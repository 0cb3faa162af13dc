package de.talnolor.utils

import de.talnolor.ui.view.perl.PerlStateHolder

/**
 * First PerlViewModel in chain that fits [condition] or last if not found
 */
fun PerlStateHolder.findFirstOrGetLast(condition: (PerlStateHolder) -> Boolean): PerlStateHolder {
    return if (condition(this)) {
        this
    } else {
        // Returns this when no previous perl exists, so the result is never null.
        previous?.findFirstOrGetLast(condition) ?: this
    }
}

/**
 * Get First in chain (from last to first)
 */
fun PerlStateHolder.getFirst(): PerlStateHolder {
    return next?.getFirst() ?: this
}

/**
 * Get Last in chain (from last to first)
 */
fun PerlStateHolder.getLast(): PerlStateHolder {
    return previous?.getLast() ?: this
}

/**
 * Do for all in chain (last to first) [what] including self
 */
fun PerlStateHolder.forAllNextPerlsDo(last: PerlStateHolder? = null, what: (PerlStateHolder) -> Unit) {
    what(this)
    // The walk stops after visiting last; with null it goes to the end of the chain.
    if (this != last) {
        previous?.forAllNextPerlsDo(last, what)
    }
}

/**
 * Do for all previous in chain (last to first) [what] including self
 */
fun PerlStateHolder.forAllPreviousPerlsDo(first: PerlStateHolder? = null, what: (PerlStateHolder) -> Unit) {
    // Recurses first, so perls are visited from the first one toward this one, and this one is
    // visited last.
    if (this != first) {
        next?.forAllPreviousPerlsDo(first, what)
    }
    what(this)
}

/**
 * Do for all in chain (last to first) [what] including self
 */
fun PerlStateHolder.forAllPerlsDo(what: (PerlStateHolder) -> Unit) {
    // Visits the whole chain once, with this perl between its next and previous sides.
    next?.forAllPreviousPerlsDo(what = what)
    what(this)
    previous?.forAllNextPerlsDo(what = what)
}
