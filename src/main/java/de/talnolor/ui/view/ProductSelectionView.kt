/*
 * Shows a list of products the user can switch on and off, and keeps the current choice as a
 * ProductMask. setAvailableProducts builds an adapter from a filter, and setProdAdapter attaches
 * it to the list together with the click handler. Each click toggles one product in
 * selectedProducts and pushes the new mask into the adapter's checkmarks. It then notifies the
 * selection listener, and after that the view-selected listener. setSelectedProducts works before
 * or after an adapter exists, because a later adapter is seeded from the stored mask.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import de.talnolor.android.R
import de.talnolor.data.ProductFilter
import talnolor.ProductFilterAdapter
import talnolor.ProductMask
import talnolor.SelectionChangedListener

open class ProductSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Null until setProdAdapter runs; the click handler is attached only there, so clicks can rely
     * on this being set.
     */
    private var adapter: ProductFilterAdapter? = null

    /**
     * Starts from all products, so a click before setSelectedProducts toggles against that
     * initial mask.
     */
    private var selectedProducts = ProductMask.all()

    private var selectionChangedListener: SelectionChangedListener<ProductMask>? = null

    private var viewSelectedListener: ViewSelectedListener? = null

    /** Told the product view the user selected. */
    fun interface ViewSelectedListener {
        fun onViewSelected(view: View)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_product_selection, this, true)
    }

    fun setProdAdapter(adapter: ProductFilterAdapter) {
        this.adapter = adapter
        val list = findViewById<CustomListView>(R.id.list_products)
        list.setAdapter(adapter)
        list.setOnItemClickListener(ItemClickListener())
    }

    fun setSelectedProducts(prods: ProductMask) {
        selectedProducts = prods
        adapter?.updateChecked(prods)
    }

    /** Lists the products of the filter to choose from; with no filter the view is hidden. */
    fun setAvailableProducts(filter: ProductFilter?) {
        // A null filter hides the whole view and leaves the old adapter and selection in place.
        visibility = if (filter == null) GONE else VISIBLE
        if (filter != null) {
            setProdAdapter(ProductFilterAdapter(context, filter))
            // A fresh adapter knows nothing of the selection, so the stored mask is reapplied to
            // its checkmarks.
            adapter?.updateChecked(selectedProducts)
        }
    }

    fun setSelectionChangedListener(listener: SelectionChangedListener<ProductMask>?) {
        selectionChangedListener = listener
    }

    fun setViewSelectedListener(viewSelectedListener: ViewSelectedListener?) {
        this.viewSelectedListener = viewSelectedListener
    }

    inner class ItemClickListener : CustomListView.OnItemClickListener {
        override fun onItemClick(position: Int, view: View, adapterView: ViewGroup) {
            val clickedMask = adapter!!.options.get(position).parseValue()
            // A product already in the mask is removed and any other is added, so two clicks on
            // the same row restore the previous mask.
            if (selectedProducts.contains(clickedMask)) {
                selectedProducts = selectedProducts - clickedMask
            } else {
                selectedProducts = selectedProducts + clickedMask
            }
            adapter!!.updateChecked(selectedProducts)
            if (selectionChangedListener != null) {
                selectionChangedListener!!.onSelectionChanged(selectedProducts)
            }
            viewSelectedListener?.onViewSelected(view)
        }
    }
}
