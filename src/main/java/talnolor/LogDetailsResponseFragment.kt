package talnolor

import android.os.Bundle
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import de.talnolor.android.R

class LogDetailsResponseFragment : Fragment() {
    /**
     * These lookups are lazy and bound to the first view, so they must only be touched after
     * onViewCreated.
     */
    private val actionText by lazy { requireView().findViewById<TextView?>(R.id.log_get_text) }
    private val loadingView by lazy { requireView().findViewById<View>(R.id.loading_progress) }
    private val contentView by lazy { requireView().findViewById<NestedScrollView>(R.id.details_content) }
    /**
     * The view model is scoped to the activity, so other fragments of the same activity share this
     * state.
     */
    private val viewModelDelegate by activityViewModels<ResponseViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.haf_log_details_response_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModelDelegate.actionText.observe(viewLifecycleOwner, this::updateActionText)
        // Any connection state change clears the action text, and only the Running state shows the
        // progress view.
        viewModelDelegate.connectionState.observe(viewLifecycleOwner) { connectionState ->
            actionText?.text = null
            loadingView.isVisible = connectionState == ConnectionState.Running
        }
        viewModelDelegate.contentState.observe(viewLifecycleOwner, this::updateContentView)

        // Tapping the action text hands the text it shows at that moment to the shared data item.
        actionText?.setOnClickListener {
            viewModelDelegate.run { sharedDataItem.value = (it as TextView).text }
        }
    }

    private fun updateActionText(text: Spannable?) {
        actionText?.text = text
    }

    private fun updateContentView(contentState: ContentState) {
        when (contentState) {
            ContentState.Invisible -> {
                contentView.isVisible = false
            }
            is ContentState.Error -> {
                contentView.isVisible = false
            }
            is ContentState.Content -> {
                contentView.isVisible = true
                // The tariff result and the short-name flag both come from the same content state,
                // so they always match.
                contentView.setDataModel(
                    hideShortNames = AppUtils.isHideNameDuringUserLoss(contentState.request.request, contentState.tariff),
                    himConnection = contentState.tickets?.headerHimConnection,
                    xmlIndexManager = contentState.request.xmlIndexManager,
                    isTariffResponse = contentState.request.isTariffRequest,
                    orderXbooking = contentState.orderXbooking,
                    tariffResult = contentState.tariff
                )
            }
        }
    }
}
