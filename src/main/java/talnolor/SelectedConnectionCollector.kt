/*
 * Cold single-value flow: each collection loads one nullable journey from the repository on the
 * Default dispatcher, emits it, then completes.
 */
package talnolor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

public class SelectedConnectionCollector(
  private val repository: KidsConnectionRepository,
) : Flow<ConnectionJourney?> {
  public override suspend fun collect(collector: FlowCollector<ConnectionJourney?>) {
    val value = withContext(Dispatchers.Default, LoadConnectionContinuation(repository))
    // Emission happens after withContext returns, so the collector receives the value in its own
    // context.
    collector.emit(value)
  }
}
