/*
 * Returns CreationExtras.Empty on each call, wherever a CreationExtras supplier is needed.
 */
package talnolor

import androidx.lifecycle.viewmodel.CreationExtras

object EmptyValueSupplier : () -> CreationExtras {
    override fun invoke() = CreationExtras.Empty
}
