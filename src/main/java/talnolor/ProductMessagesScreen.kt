package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.getProduct

/**
 * The messages of one line of a place (ARG_PRODUCT_KEY), which the location info's line status
 * rows open: the line's messages as the products list shows them (the messages mapping's
 * LocationInfoProduct container), a tap on one showing it in full.
 */
class ProductMessagesScreen : TalnolorFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val product = requireArguments().getProduct("ARG_PRODUCT_KEY")
        product?.name?.let { setTitle(it) }
        val list = CustomListView(context, null).apply { orientation = LinearLayout.VERTICAL }
        if (product != null) {
            list.setAdapter(MessageListAdapter(context, MessageIconCache.getInstance(context).findContainer("LocationInfoProduct"), product, true))
            list.setOnItemClickListener(FareItemClickListener(context))
        }
        return ScrollView(context).apply { addView(list) }
    }
}
