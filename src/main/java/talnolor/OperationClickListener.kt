/*
 * One click listener for two screens, chosen by kind: kind 0 runs the clicked button's operation
 * on a BookingDetailsFragment's view model, and any other kind opens an ExternalLink from an
 * AboFragment. Owner and payload must match the kind, or the casts fail.
 */
package talnolor

import android.view.View
import de.talnolor.tariff.ExternalLink

class OperationClickListener(@JvmField val owner: TalnolorFragment, @JvmField val payload: Any?, @JvmField val kind: Int = 0) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = payload
        val host = owner
        when (kind) {
            0 -> {
                val viewModel = (host as BookingDetailsFragment).getViewModel()
                val context = view.context
                val operation = (item as BookingDetailsViewModel.ButtonAttributes).operation
                val value = viewModel.legsData.value
                // The first legs entry with the button's operation is used; if the legs data is
                // null or holds no such entry, the click does nothing.
                val definition = value?.firstOrNull { it.operation == operation } ?: return
                viewModel.runOperation(operation, BookingFlowContinuation(context, viewModel, definition))
            }

            else -> (host as AboFragment).openExternalLink(item as ExternalLink)
        }
    }
}

/**
 * A subscription's link (ViewBinder's kind 1) opens as the tariff links do, through
 * ExternalLinkFactory, where AboFragment has no opener of its own.
 */
private fun AboFragment.openExternalLink(link: ExternalLink) {
    // Nothing opens if the activity is not a NavigationHost.
    val activity = requireActivity()
    (activity as? NavigationHost)?.let { ExternalLinkFactory.openLink(activity, link, it.navigation(), null) }
}
