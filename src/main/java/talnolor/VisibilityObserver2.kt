package talnolor

import android.view.ViewGroup
import de.talnolor.utils.ViewUtils

/**
 * Observer that updates the visibility of a container whenever the observed [TalnolorRequestParams] change.
 *
 * @param container The container for which the visibility will be set
 * @param controller The [GroupOption] that determines the visibility
 * @param viewModel The [RequestOptionsUi] whose request options store is checked
 */
internal class VisibilityObserver2(
        private val container: ViewGroup,
        private val controller: GroupOption,
        private val viewModel: RequestOptionsUi
) : Observer2<TalnolorRequestParams> {
    /**
     * The changed params are ignored. Visibility is recomputed from the view model's request
     * options store on every change.
     */
    override fun onChanged(it: TalnolorRequestParams) {
        ViewUtils.setVisible(container, controller.isVisible(viewModel.requestOptionsStore))
    }
}
