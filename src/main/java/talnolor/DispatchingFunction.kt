/*
 * A single function object that branches on kind: 0 looks up the tariff of an ExternalLink, any
 * other kind hides a semantics receiver from accessibility, and the result is cast to R unchecked.
 */
package talnolor

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.xbook.ui.ExternalLinkTaxiBookingViewModel

private class DispatchingFunction<T, R>(
    @JvmField val kind: Int,
) : (T) -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: T) = when (kind) {
        0 -> ExternalLinkTaxiBookingViewModel.tariffOf(p1 as ExternalLink)
        else -> (p1 as SemanticsPropertyReceiver).hideFromAccessibility()
    } as R
}
