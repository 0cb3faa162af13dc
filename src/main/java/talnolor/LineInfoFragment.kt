/*
 * Screen that shows status messages for one product line. onCreateView inflates the layout, puts
 * the product in the header, connects the message list to an adapter, shows the loading state and
 * starts fetching line details tied to the view lifecycle. The list and the loading view are
 * stored in late-initialized fields before LoadingViewUpdater and ParamsListener receive this
 * fragment. A screen-tracking event is sent on every resume.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R
import de.talnolor.location.info.LineStatusLineView
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.EmptyAdapterView
import de.talnolor.utils.AppUtils
import de.talnolor.utils.getProduct

open class LineInfoFragment : TalnolorFragment() {

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        setTitle(R.string.haf_lineinfo_title_prefix)
        defaultMenuActionsEnabled = true
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.haf_screen_line_info, container, false) as ViewGroup
        // Message icons come from the container named "LineInfo" in the shared icon cache.
        val adapter = MessageListAdapter(requireContext(), MessageIconCache.getInstance(requireContext()).findContainer("LineInfo"), null)
        // The product must be in the arguments under ARG_PRODUCT_KEY.
        val product = requireArguments().getProduct("ARG_PRODUCT_KEY")
        view.findViewById<LineStatusLineView?>(R.id.line_status_head)?.apply {
            setProduct(product)
            setNextIconVisibility(View.GONE)
        }
        messageList = view.findViewById(R.id.line_status_message_list)
        messageList.adapter = adapter
        messageList.setOnItemClickListener(FareItemClickListener(requireContext()))
        loadingView = view.findViewById(R.id.line_status_loading_view)
        // The loading state is switched on through the UI-thread helper before the fetch starts.
        AppUtils.runOnUiThread(LoadingViewUpdater(this, true))
        viewLifecycleOwner.fetchLineDetails(
            product,
            ParamsListener(this),
            requireContext()
        )
        return view
    }

    final override fun onResume() {
        super.onResume()
        Webbug.trackScreen(requireActivity(), "lineinfo")
    }


    /**
     * Both fields are assigned only in onCreateView; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageList: CustomListView
    lateinit var loadingView: EmptyAdapterView

}
