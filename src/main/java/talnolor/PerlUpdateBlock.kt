/*
 * Applies the stored value to a PerlStateHolder through setPerlValue, resolved as an extension
 * within the PerlUpdater's scope.
 */
package talnolor

import de.talnolor.ui.view.perl.PerlStateHolder
import de.talnolor.utils.PerlUpdater

class PerlUpdateBlock(private val updater: PerlUpdater, private val value: Int) : (PerlStateHolder) -> Unit {
    override fun invoke(holder: PerlStateHolder) {
        with(updater) { holder.setPerlValue(value) }
    }
}
