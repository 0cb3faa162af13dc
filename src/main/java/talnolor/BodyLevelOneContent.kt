/*
 * Builds a body layout inside a layout scope. It collects the overview view model's journey group
 * and load result as state and passes a remembered ConnectionGroupsContent to BodyLayout.Content.
 * When a load result exists, the fragment shows an error state for it along with the current
 * journey group. The integer third argument carries flags that decide whether the body runs at
 * all.
 */
package talnolor

class BodyLevelOneContent(
    val viewModel: ConnectionOverviewFragment,
    val navigation: IntValueProperty,
    val titleState: State<String?>,
    val subtitleState: State<String?>
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val lsScope = p1 as LayoutScope
        val composer = p2 as Composer
        var i = (p3 as Number).toInt()
        // If neither bit 2 nor bit 4 is set, this sets 4 when the composer already holds the scope
        // and 2 otherwise; for example, flags 0 become 4 or 2.
        if (i and 6 == 0) {
            i = i or if (composer.containsValue(lsScope)) 4 else 2
        }
        // When the masked flags equal 18 and the composer has pending work, it flushes instead of
        // drawing the body.
        if (i and 19 == 18 && composer.hasPending()) {
            composer.flush()
        } else {
            val journeyGroup = StateCollector.collectAsState(viewModel.overviewViewModel.journeyGroup, composer)
            val content = ComposableLambdas.remember(
                647396768,
                ConnectionGroupsContent(
                    viewModel,
                    navigation,
                    titleState,
                    journeyGroup,
                    subtitleState
                ),
                composer
            )
            // Keeps bits 2, 4 and 8, so the scope's flags pass on to the child calls.
            val scopeFlags = i and 14
            BodyLayout.Content(lsScope, content, composer, scopeFlags or 48)
            val value = StateCollector.collectAsState(viewModel.overviewViewModel.loadResult, composer).value as LoadResult?
            if (value != null) {
                val value1 = journeyGroup.value as JourneyGroup?
                viewModel.ShowErrorState(lsScope, value, value1, composer, scopeFlags or ((LoadResult.stability or 8) shl 3))
            }
        }
        return Unit
    }
}
