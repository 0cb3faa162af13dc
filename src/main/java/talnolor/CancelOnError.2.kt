/*
 * Cancels the wrapped call when invoked with a throwable, ignoring the throwable itself.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class CancelOnError(val job: CancellableCall) : Lambda<Unit>(1), Function1<Throwable, Unit> {
  override fun invoke(e: Throwable) {
    job.cancel()
  }
}
