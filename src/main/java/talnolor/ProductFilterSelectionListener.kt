package talnolor

/**
 * The board request screen's history filter bar: the products picked there go to the tabs'
 * listener (the screen's MapMaskListener), which filters the history lists and the map by them.
 */
class ProductFilterSelectionListener(
    private val tabs: HistoryTabsController
) : SelectionChangedListener<ProductMask> {
    override fun onSelectionChanged(selectionItem: ProductMask) {
        tabs.listener?.onSelectionChanged(selectionItem)
    }
}
