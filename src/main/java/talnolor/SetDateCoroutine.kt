/*
 * Holds a view model, an optional context and a date; setDate passes a block calling
 * EventViewModel.fetchAndPublish for them to the view model's requestRunner.cancelPreviousThenRun.
 */
package talnolor

import android.content.Context

class SetDateCoroutine(viewModel : EventViewModel, context: Context?, date : EventDate) {

  private val viewModel = viewModel;
  private val context = context;
  private val date = date;

  suspend fun setDate() {
    viewModel.requestRunner.cancelPreviousThenRun {
        EventViewModel.fetchAndPublish(viewModel, context, date)
    }
  }

}
