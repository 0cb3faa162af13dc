/*
 * Dispatches on kind, casting target and value to match. Kind 0 refreshes a SearchFragment's
 * connection view model. Kind 1 installs a Journey into a JourneyDetailsFragment. Any other kind
 * shows a toast on a MapFragment2.
 */
package talnolor

class TaggedObserver(@JvmField val target: TalnolorFragment, @JvmField val kind: Int) : Observer2<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The list itself is unused; any change just triggers a refresh.
                val list = value as List<*>
                val frag = target as SearchFragment
                val vm = frag.connectionViewModel
                vm.refresh()
            }
            1 -> {
                val product = value as Journey
                val frag = target as JourneyDetailsFragment
                frag.journey = product

                // Builds three adapters for the same journey that differ only in which named
                // container from MessageIconCache they use.
                val adapterCache = MessageIconCache.getInstance(frag.requireContext())
                frag.startMessageAdapter = MessageListAdapter(
                    frag.requireContext(),
                    adapterCache.findContainer("JourneyDetailsHeader"),
                    product
                )
                frag.endMessageAdapter = MessageListAdapter(
                    frag.requireContext(),
                    adapterCache.findContainer("JourneyDetailsFooter"),
                    product
                )
                frag.messageAdapter = MessageListAdapter(
                    frag.requireContext(),
                    adapterCache.findContainer("JourneyDetailsHeaderInfo"),
                    product
                )

                frag.setupAdapter()
                // messageAdapter is assigned above, so the direction view, if present, receives
                // the new adapter.
                frag.directionView?.setMessageAdapter(frag.messageAdapter)
                frag.refreshUi()
            }
            else -> {
                val event = value as Signal
                val frag = target as MapFragment2
                val ctx = frag.context
                // No toast is shown when the fragment has no context.
                if (ctx != null) {
                    showToast(ctx, "On Map clicked!")
                }
            }
        }
    }
}
