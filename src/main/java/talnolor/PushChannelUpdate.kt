/*
 * Sets channelId on the current user's stored push channel, sends it through
 * PushChannelApi.update, then saves and applies the returned channel before closing the screen.
 * The user id is looked up again for each step. Any exception shows its message as a toast and
 * returns with the screen still open. When no channel is stored, the screen closes without an
 * update.
 */
package talnolor

import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.AppUtils
import de.talnolor.utils.UiUtils
import kotlinx.coroutines.CoroutineScope

class PushChannelUpdate(
    private val screen: PushChannelScreen,
    private val channelId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val storedChannel = PushChannelStorage.load(PushRegistrationHandler.getInstance().getUserId(screen.context))
        if (storedChannel != null) {
            try {
                storedChannel.channel = channelId
                val updatedChannel = PushChannelApi.update(screen.requireContext(), PushRegistrationHandler.getInstance().getUserId(screen.context), storedChannel, true)
                PushChannelStorage.save(PushRegistrationHandler.getInstance().getUserId(screen.context), updatedChannel)

                PushChannelStorage.apply(screen.requireContext(), updatedChannel)
            } catch (e: Exception) {
                UiUtils.showToast(screen.context, e.message)
                return
            }
        }

        // The keyboard is hidden before navigating back, while the input view is still shown.
        AppUtils.hideKeyboard(screen.requireContext(), screen.ownChannelInput)

        ScreenNavigation.of(screen).goBack()
    }
}
