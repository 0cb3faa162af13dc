package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import de.talnolor.android.R
import de.talnolor.utils.TalnolorTextUtils
import talnolor.ProductFilterAdapter
import talnolor.ProductMask
import talnolor.ProductViewSelectionHandler
import talnolor.SelectionChangedListener

/**
 * Lets the user toggle products in a list and keeps the selected ProductMask in sync with the
 * adapter's checked state.
 */
open class ProductSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private var adapter: ProductFilterAdapter? = null

    /**
     * Starts from ProductMask.create(), so a click before setSelectedProducts toggles against that
     * initial mask.
     */
    private var selectedProducts = ProductMask.create()

    private var selectionChangedListener: SelectionChangedListener? = null

    private var viewSelectedListener: ViewSelectedListener? = null

    interface ViewSelectedListener

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_product_selection, this, true)
    }

    /**
     * Must be called before any click: the item listener dereferences adapter with !! and throws
     * if it was never set.
     */
    fun setProdAdapter(adapter: ProductFilterAdapter) {
        this.adapter = adapter
        val list = findViewById<CustomListView>(R.id.list_products)
        list.setAdapter(adapter)
        list.setOnItemClickListener(ItemClickListener())
    }

    /**
     * Replaces the mask wholesale; if no adapter is set yet, the checked state is not pushed and
     * only the stored mask changes.
     */
    fun setSelectedProducts(prods: ProductMask) {
        selectedProducts = prods
        adapter?.updateChecked(prods)
    }

    fun setSelectionChangedListener(listener: SelectionChangedListener?) {
        selectionChangedListener = listener
    }

    fun setViewSelectedListener(viewSelectedListener: ViewSelectedListener?) {
        this.viewSelectedListener = viewSelectedListener
    }

    /**
     * Toggles the clicked option's mask, refreshes the checkmarks, then notifies listeners with
     * the new mask.
     */
    inner class ItemClickListener : CustomListView.OnItemClickListener {
        override fun onItemClick(position: Int, view: View, adapterView: ViewGroup) {
            // position indexes adapter.options directly, so it must stay within the option list
            // the adapter was built with.
            val clickedMask = adapter!!.options.get(position).mask
            if (selectedProducts.contains(clickedMask)) {
                selectedProducts = selectedProducts.remove(clickedMask)
            } else {
                selectedProducts = selectedProducts.add(clickedMask)
            }
            adapter!!.updateChecked(selectedProducts)
            if (selectionChangedListener != null) {
                selectionChangedListener!!.onSelectionChanged(selectedProducts)
            }
            if (viewSelectedListener != null) {
                // Passes the name of the first product whose tag matches the clicked view to the handler
                val handler = viewSelectedListener as ProductViewSelectionHandler
                for (definition in handler.config.getProductDefinitions()) {
                    val tag = definition.tag
                    if (tag != null && view.tag == tag) {
                        val name = TalnolorTextUtils.getResourceStringByName(
                            handler.host.context,
                            definition.nameKey,
                            -1
                        )
                        // A name key that resolves to no string still sends an empty string, so
                        // the consumer is called once per match.
                        handler.textConsumer.accept(name ?: "")
                        break
                    }
                }
            }
        }
    }
}
