/*
 * Suspending callable that, when invoked, calls l() on y of the owner's compose view; the scope
 * argument is unused.
 */
package talnolor

import androidx.compose.ui.platform.AndroidComposeView
import kotlinx.coroutines.CoroutineScope

class ComposeContentCoroutine(val owner: ComposeState) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      val view: AndroidComposeView = this.owner.composeView
      view.y.l()
   }
}
