/*
 * While the owner is at least STARTED, collects the view model's hint flow through a
 * ViewHintCollector wrapping a collector that adds each message to the view's hints and shows it
 * on the main thread.
 */
package talnolor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.view.MapHintContainerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

suspend fun LifecycleOwner.handleMessages(viewModel: MapViewModel, view: MapHintContainerView) {
  repeatOnLifecycle(Lifecycle.State.STARTED) {
    val collector = FlowCollector<CharSequence> { message ->
      view.hints += message
      this@repeatOnLifecycle.launch(Dispatchers.Main) {
        view.showHint(message)
      }
    }
    viewModel.hintFlowFlow.collect(ViewHintCollector(collector, view))
  }
}
