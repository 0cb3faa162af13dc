/*
 * True only when the holder's current position value is non-null and at least zero.
 */
package talnolor

import de.talnolor.ui.view.perl.PerlStateHolder

class PerlVisibilityPredicate : (PerlStateHolder) -> Boolean {

    override fun invoke(p1: PerlStateHolder): Boolean {
        return (p1.position.value ?: -1) >= 0
    }
}
