/*
 * Shows the request half of a logged network call. It inflates the request page and, once its view
 * exists, passes the activity's ResponseViewModel values for request headers, time, URL, HTTP
 * method and body text to handler objects built with this fragment. The lazy fields are created
 * from providers that also receive this fragment.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import de.talnolor.android.R

class LogDetailsRequestFragment : Fragment() {

    val headerLazy = LazyFactory.create(HeaderProvider(this))
    val requestLazy = LazyFactory.create(RequestHeadersLabelProvider(this))
    val responseLazy = LazyFactory.create(ResponseProvider(this))
    val detailsLazy = LazyFactory.create(DetailsProvider(this))
    val footerLazy = LazyFactory.create(FooterProvider(this, 1))
    val statusLazy = LazyFactory.create(RequestTimeViewProvider(this))

    /**
     * Scoped to the hosting activity, so other fragments of that activity read the same logged
     * call.
     */
    private val viewModel by activityViewModels<ResponseViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.haf_log_details_request_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.requestHeaders.observe(viewLifecycleOwner, TextVisibilityUpdater(this))
        viewModel.time.observe(viewLifecycleOwner, RequestStatusHandler(this))
        viewModel.url.observe(viewLifecycleOwner, ResponseHandler(1, this))
        viewModel.httpMethod.observe(viewLifecycleOwner, DetailsHandler(1, this))
        viewModel.requestBodyText.observe(viewLifecycleOwner, StatusHandler(this, 1))
    }
}
