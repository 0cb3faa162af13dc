/*
 * Sends a pause or resume request for one id to PushPauseService, using the user id from the
 * registration handler, and turns the outcome into a PushPauseManager.Result. After the request
 * succeeds, a PauseStateUpdate is run through PushOperations, and its result is returned. Any
 * failure other than cancellation becomes an Error result that carries a text.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.data.push.PushOperations
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.Text
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

public class DoPauseAction(
   private val manager: PushPauseManager,
   private val id: String,
   private val pause: Boolean,
   private val pauseAll: Boolean
) : suspend (CoroutineScope) -> PushPauseManager.Result {
   public override suspend fun invoke(scope: CoroutineScope): PushPauseManager.Result {
      return try {
         PushPauseService.pause(
            manager.context,
            PushRegistrationHandler.Companion.getInstance().getUserId(manager.context),
            id,
            pause,
            pauseAll
         )
         // This is reached only if the service call did not throw, so no state update runs when
         // the request fails.
         PushOperations.execute(PauseStateUpdate(id, pause, manager))
      } catch (e: Exception) {
         // cancellation has to reach the caller
         if (e is CancellationException) {
            throw e
         }
         // The server's error message from a PushRequestException comes first. Next is the
         // exception's own message, if ErrorUtils finds it displayable. Otherwise a generic
         // resource string is used.
         val text: Text = if (e is PushRequestException) {
            Text.FromString(e.errorMessage)
         } else if (ErrorUtils.hasDisplayableMessage(e)) {
            Text.FromString(e.message ?: "")
         } else {
            Text.FromResource(R.string.haf_error_push_unknown)
         }
         PushPauseManager.Result.Error(text)
      }
   }
}
