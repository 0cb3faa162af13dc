/*
 * Builds the product views for a location, limited to the products LocationUtils returns for the
 * group mask. populateProducts fills a layout with product signet rows and sets a comma-joined
 * accessibility description. showProductList feeds the products' messages into a list view,
 * showing it only when there is at least one item.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import de.talnolor.android.R
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.utils.LocationUtils

class LocationProductsView(
    private val context: Context,
    private val location: Location,
    private val groupMask: ProductMask
) {
    private val inflater = LayoutInflater.from(context)

    // Filter the products to be shown.
    private val products = LocationUtils.getProductsForClass(location, groupMask)

    private val dataSource = object : ExpandableGroup {
        override fun getChildren(): List<ChildMessageItem> = products

        // The message filter reads a holder's own messages only, so the group's messages are its
        // products'.
        override val messages: List<Message> get() = products.flatMap { it.messages }
    }

    fun populateProducts(layout: ViewGroup) {
        // Clears earlier rows so that repeated calls do not stack duplicates.
        layout.removeAllViews()

        val childViews: MutableList<View> = ArrayList(products.size)

        for (product in products.filter { !it.name.isNullOrEmpty() }) {
            val v = inflater.inflate(R.layout.haf_view_location_line_item, layout, false)

            val signet = v.findViewById<ProductSignetView>(R.id.location_product_line_item_signet)
            signet.setProduct(product)

            // A product whose signet ends up with no text is dropped, so a named product can still
            // be left out.
            if (!signet.text.isNullOrEmpty()) {
                childViews.add(v)
            }
        }

        childViews.forEach(layout::addView)

        var accessibilityText = ""

        // The description comes from the location's full product list filtered by the mask, not
        // from the signets shown; e.g. matching names Bus and Tram give "Bus, Tram".
        for (locationProduct in location.products) {
            val productClass = locationProduct.productClass

            if (!groupMask.matches(productClass)) {
                continue
            }

            val name = locationProduct.name
            if (name == null || name.isEmpty()) {
                continue
            }

            if (accessibilityText.isNotEmpty()) {
                accessibilityText += ", "
            }

            accessibilityText = "$accessibilityText${locationProduct.name}"
        }

        layout.contentDescription = accessibilityText
    }

    fun showProductList(messageView: CustomListView) {
        val adapter = MessageListAdapter(
            context,
            MessageIconCache.getInstance(context).findContainer("LocationInfoProduct"),
            dataSource
        )

        // With no items the list is hidden rather than shown empty.
        if (adapter.itemCount > 0) {
            messageView.visibility = View.VISIBLE
            messageView.adapter = adapter
            messageView.onItemClickListener = FareItemClickListener(messageView.context)
        } else {
            messageView.visibility = View.GONE
        }
    }
}
