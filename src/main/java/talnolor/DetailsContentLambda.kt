/*
 * Wraps a DetailsContent call in a function object that takes a Composer and a change mask, so it
 * can be passed where such a composable function is expected. It holds the eighteen values
 * DetailsContent needs plus an outer content function. When invoked, it builds an inner lambda
 * over those values and passes that lambda to content.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

public class DetailsContentLambda(
  private val content:
      ComposeFunction3<
        @Composable
        () -> Unit,
        Composer,
        Int,
        Unit,
      >,
  private val state: LayerState,
  private val viewModel: DefaultValues2,
  private val batchSize: Int,
  private val pageIndex: Int,
  private val sortOrder: SortOrder,
  private val listState: Navigator,
  private val filter: Filter,
  private val modifier: androidx.compose.ui.f,
  private val headerModifier: androidx.compose.ui.f,
  private val footerModifier: androidx.compose.ui.f,
  private val itemModifier: androidx.compose.ui.f,
  private val colors: ActionRunner,
  private val typography: LayerModel,
  private val enabled: Boolean,
  private val visible: Boolean,
  private val onValueChange: ComposeFunction1<
        SelectionEvent,
        Unit,
      >,
  private val callbacks: haf.x99,
  private val scope: haf.mo2,
) : ComposeFunction2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The low two bits of changed equal to 2 while the composer is skipping mean the inputs are
    // unchanged, so the group is skipped and its earlier output kept.
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val f1: @Composable
      () -> Unit = @Composable
      {
        DetailsContent(
          state,
          viewModel,
          batchSize,
          pageIndex,
          sortOrder,
          listState,
          filter,
          modifier,
          headerModifier,
          footerModifier,
          itemModifier,
          colors,
          typography,
          enabled,
          visible,
          onValueChange,
          callbacks,
          scope,
        )
      }
      content(f1, composer, 6)
    }
  }
}
