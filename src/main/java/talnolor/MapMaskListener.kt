/*
 * Stores each selected product mask in the request view model and, when a map controller exists,
 * applies it to the map.
 */
package talnolor

class MapMaskListener(val mapFragment: StationTableRequestFragment) :
    SelectionChangedListener<ProductMask> {
    override fun onSelectionChanged(selectionItem: ProductMask) {
        mapFragment.requestViewModel.productMaskState.value = selectionItem
        mapFragment.mapController?.let { it.mapViewModel.setProductMask(selectionItem) }
    }
}
