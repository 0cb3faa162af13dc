package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import de.talnolor.android.R
import de.talnolor.ui.view.OnlineOfflineSearchButton

/**
 * The train search's form, the TrainSearch action's screen (SearchActionHandler names it
 * TrainSearchInputFragment): the train's name or number, searched by the search button through
 * [SearchActionHandler] into the results [TrainSearchOverviewFragment].
 */
class TrainSearchScreen : BaseScreenFragment() {

    private val viewModel by viewModels<TrainSearchViewModel> {
        viewModelFactory {
            initializer {
                TrainSearchViewModel(JourneyMatchRequestParams("", uicFilter = FeatureFlags.instance.getString("TRAINSEARCH_UIC_FILTER")))
            }
        }
    }

    init {
        setTitle(R.string.haf_nav_title_trainsearch)
    }

    /** The form's view model (its request is what the search button searches). */
    fun searchViewModel(): TrainSearchViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.haf_screen_train_search, container, false)
        view.findViewById<EditText>(R.id.input_train_search).apply {
            setText(viewModel.currentParams.pattern)
            doAfterTextChanged { viewModel.updateParams(viewModel.currentParams.copy(pattern = it?.toString().orEmpty().trim())) }
        }
        view.findViewById<OnlineOfflineSearchButton>(R.id.button_train_search).setOnSearchListener(SearchActionHandler(this))
        return view
    }
}
