/*
 * Shows an options screen for a request-params type and, on back navigation, hands the edited
 * params to the caller as a fragment result. onAttach sets the title and menu actions, and
 * onCreateView builds a fresh presenter from the subclass and lays its root option group into the
 * screen's container. The presenter field is the shared state: it is set in onCreateView and
 * cleared in onDestroyView, so reset and other presenter work only happen while a view exists.
 * Pressing back first sends the result and then navigates away.
 */
package talnolor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.setFragmentResult
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.app.menu.actions.RefreshMenuAction
import de.talnolor.tracking.Webbug
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.material.SwipeRefreshLayoutUtils
import de.talnolor.utils.putRequestParams

/**
 * This [TalnolorFragment] can display [RequestOptionsUi] for a given [TalnolorRequestParams] object.
 */
abstract class BaseOptionsScreen<RP : TalnolorRequestParams> : TalnolorFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so every use outside view creation
     * goes through a safe call.
     */
    var presenter: RequestOptionsUi<RP>? = null

    /**
     * Read by sendResult; when it is null no fragment result is set.
     */
    abstract val resultParams: RequestHolder<RP>?

    abstract fun getOptionsConfig(): GroupOption

    abstract fun createPresenter(context: Context): RequestOptionsUi<RP>

    open fun isRefreshable() = false

    open fun onRefresh() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setTitle(TalnolorTextUtils.getResourceStringByName(context, getOptionsConfig().titleResourceName, R.string.haf_options))
        addSimpleMenuAction(R.string.haf_reset, 0) { onReset() }

        // The refresh menu entry needs both the subclass opting in and this feature flag, while
        // swipe refresh is gated by a separate flag in setupSwipeRefresh.
        if (isRefreshable() && FeatureFlags.instance.isRefreshMenuEnabled()) {
            addMenuAction(RefreshMenuAction(5) { onRefresh() })
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the dispatcher only calls the
        // callback while the fragment is started. The result is sent before navigating back so it
        // is set while this screen still exists.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                sendResult()
                FragmentNavigator.of(this@BaseOptionsScreen).navigateBack()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A new presenter is made on every view creation and kept in the field so that onReset can
        // reach it.
        val presenter = createPresenter(requireContext())
        this.presenter = presenter
        presenter.infoListener = OptionsListener()

        val layout = inflater.inflate(R.layout.haf_screen_options, container, false) as ViewGroup

        // If the layout has no options container, no option groups are added, but the presenter
        // still exists.
        layout.findViewById<ViewGroup>(R.id.layout_options_container)?.let { root ->
            presenter.tooltip = getTooltipBuilder()
            presenter.addGroupOptions(root, presenter.rootUiGroup)
        }

        layout.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.let { swipeRefreshLayout ->
            setupSwipeRefresh(swipeRefreshLayout)
        }

        return layout
    }

    /**
     * @param swipeRefreshLayout the [SwipeRefreshLayout] which can be configured
     */
    open fun setupSwipeRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
        SwipeRefreshLayoutUtils.setSwipeRefreshColors(swipeRefreshLayout)
        // When disabled the listener is still attached but no swipe gesture can trigger it.
        swipeRefreshLayout.isEnabled =
            isRefreshable() && FeatureFlags.instance.isSwipeRefreshEnabled()
        swipeRefreshLayout.setOnRefreshListener { onRefresh() }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        presenter = null
    }

    open fun onReset() {
        // No-op when no view exists, since the presenter is then null. Each option of the screen
        // goes back to its default.
        presenter?.let { it.requestHolder.update { params -> it.applyGroup(it.rootUiGroup, params) } }
    }

    final override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens. Nothing is tracked when the
        // config has no trackingName.
        getOptionsConfig().trackingName?.let { trackingName ->
            Webbug.trackScreen(requireActivity(), trackingName)
        }
    }

    open fun sendResult() {
        // Nothing is sent if the fragment has no arguments, no request code, or no resultParams;
        // the result bundle holds the params under the fixed RQ_PARAMS key.
        val resultCode = arguments?.getString("de.talnolor.fragmentarguments.RQ_CODE")
        val resultParams = this.resultParams

        if (resultCode != null && resultParams != null) {
            setFragmentResult(
                resultCode, putRequestParams(
                    bundle = Bundle(), key = "de.talnolor.fragmentresults.RQ_PARAMS", params = resultParams.requestParams))
        }
    }

    /** Shows the info text of an options group under its title. */
    inner class OptionsListener : OptionInfo.Listener {
        /**
         * The dialog has a title, the optional message, and a single OK button that only closes
         * it.
         */
        override fun onInfoClicked(title: String, text: String?) {
            AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(text)
                .setPositiveButton(R.string.haf_ok, null)
                .show()
        }
    }

}
