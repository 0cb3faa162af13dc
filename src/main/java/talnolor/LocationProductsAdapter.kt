/*
 * Lists one row for each product filter option of a location, with an icon, a title and that
 * option's lines, optionally wrapped in an expandable line-status section. reloadProducts derives
 * productOptions from location and serverProducts and notifies the list. getItemCount and
 * createItemView then read productOptions, so location must be set and reloadProducts called after
 * either input changes. When there are no options, a lazily created empty view is shown whose
 * progress state follows progressMode.
 */
package talnolor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import de.talnolor.android.R
import de.talnolor.data.ProductFilter
import de.talnolor.data.ProductFilterOption
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.EmptyAdapterView
import de.talnolor.ui.view.ExpandView
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.ViewUtils
import de.talnolor.utils.asProductDrawable

class LocationProductsAdapter(context: Context, val listener: LocationInfoFragment.ProductFilterListener) : BaseListAdapter() {
    val context: Context
    var location: Location? = null
    var serverProducts: List<ProductFilter>? = null
    var emptyView: EmptyAdapterView? = null
    var productOptions: List<ProductFilterOption> = emptyList()
    var progressMode = false

    init {
        this.context = context
    }

    /**
     * Locks on the adapter instance, like createItemView and updateEmptyView.
     */
    @Synchronized
    override fun getItemCount(): Int {
        return productOptions.size
    }

    @Synchronized
    fun updateEmptyView() {
        // The empty view is built once and reused; later calls only push the current progressMode
        // onto it, so set progressMode before calling this.
        if (emptyView == null) {
            emptyView = EmptyAdapterView(context).apply { setText(context.resources.getString(R.string.haf_location_no_lines)) }
        }
        emptyView!!.setProgressMode(progressMode)
    }

    override fun createEmptyView(parent: ViewGroup): View {
        updateEmptyView()
        return emptyView!!
    }

    @Synchronized
    override fun createItemView(convertView: ViewGroup, pos: Int): View {
        val itemView = LayoutInflater.from(context).inflate(R.layout.haf_view_location_products_line, convertView, false) as ViewGroup
        val productOption = productOptions[pos]
        val imageView = itemView.findViewById<ImageView>(R.id.image_location_product)
        imageView?.setImageDrawable(productOption.icon.asProductDrawable(context))
        ViewUtils.setText(itemView.findViewById<TextView>(R.id.text_location_product), productOption.title)
        // Requires location to be non-null; the option's parsed ProductMask is passed on here and
        // parsed again for the expand section below.
        val productsView = LocationProductsView(context, location!!, productOption.parseValue())
        val containerView = itemView.findViewById<ViewGroup>(R.id.container_location_lines)
        containerView?.let { productsView.populateProducts(it) }
        val listView = itemView.findViewById<CustomListView>(R.id.message_list)
        listView?.let { productsView.showProductList(it) }
        return attachExpandLines(itemView, productOption.parseValue())
    }

    fun attachExpandLines(itemView: ViewGroup, productClass: ProductMask): ViewGroup {
        // With the flag off the row is returned as is, without touching the expand arrow or the
        // click handling.
        if (!AppSettings.featureFlags.isEnabled("LINE_STATUS_FOR_STOPS", false)) return itemView
        var hasProduct = false
        // hasProduct becomes true as soon as one product of the masked classes has a non-empty
        // icon short text, and then stays true; until then each matching product's icon must be
        // non-null.
        for (product in location!!.products) {
            if (!productClass.contains(product.productClass)) continue
            if (!hasProduct) {
                val iconInfo = product.icon
                if (iconInfo!!.shortText == null || iconInfo.shortText!!.isEmpty()) continue
            }
            hasProduct = true
        }
        val imageView = itemView.findViewById<View>(R.id.image_location_expand_line)
        if (imageView != null) {
            // INVISIBLE rather than GONE keeps the arrow's space in the layout, so rows with and
            // without it line up.
            imageView.visibility = if (hasProduct) View.VISIBLE else View.INVISIBLE
            if (hasProduct) {
                itemView.isClickable = true
                ViewUtils.setClickableViewBackground(itemView)
            }
        }
        if (!hasProduct) {
            return itemView
        }
        val expandView = ExpandView(context)
        val linesWithShortDesc = ArrayList<LocationProduct>()
        for (product in LocationUtils.getProductsForClass(location, productClass)) {
            val iconInfo = product.icon
            // The expand list keeps products with a non-empty icon label, like the arrow check
            // above.
            if (iconInfo!!.shortText != null && !iconInfo.shortText!!.isEmpty()) {
                linesWithShortDesc.add(product)
            }
        }
        // The row is given to the line status adapter along with the filtered lines, and
        // refreshHeader runs only after contentProvider is set.
        val adapter = LineStatusExpandAdapter(context, itemView, linesWithShortDesc)
        adapter.listener = listener
        expandView.contentProvider = adapter
        expandView.refreshHeader()
        itemView.setOnClickListener(ExpandLineClickListener(expandView))
        // The caller receives the ExpandView in place of the row, and a click on the row toggles
        // it.
        return expandView
    }

    fun reloadProducts() {
        val loc = location
        // If location or serverProducts is missing, the list becomes empty and getItemCount returns 0.
        val products = if (loc != null && serverProducts != null) {
            // The mask starts empty and gains every product class served at the location, so lines
            // of two classes give a mask holding both; the mask and serverProducts feed
            // createOptions.
            var mask = ProductMask.EMPTY
            for (product in loc.products) {
                mask = mask.plus(product.productClass)
            }
            FilterOptionsStore.createOptions(context, FilterOptionsStore.ProductFilterUseCaseType.LOCATION_INFO, mask, serverProducts!!)
        } else {
            emptyList()
        }
        productOptions = products
        notifyDataSetChanged()
    }

    /**
     * Swaps the row's arrow between the collapse and expand icons on each toggle.
     */
    class ExpandLineClickListener(view: ExpandView) : ExpandView.ExpandToggleListener(view) {
        override fun onExpandToggled(view: View, expandView: ExpandView, expanded: Boolean) {
            ViewUtils.setImageResource(view.findViewById<ImageView>(R.id.image_location_expand_line),
                if (expanded) R.drawable.haf_ic_collapse else R.drawable.haf_ic_expand)
        }
    }
}
