/*
 * Extends FavoriteLocationActions with a suspending delete that asks for confirmation first and,
 * on confirm, resets the model's location and clears its favorite flag.
 */
package talnolor

import de.talnolor.data.history.SmartLocation
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

suspend fun FavoriteLocationActions.askAndDeleteSmartLocation() {
    val text = getDeleteMessage()
    val positiveButtonText = getPositiveButtonTextResId()
    val negativeButtonText = getNegativeButtonTextResId()
    // wait for the user's answer to the confirmation dialog
    val isConfirmed = callbackFlow<Boolean> {
        showConfirmationDialog(text, positiveButtonText, negativeButtonText) { confirmed -> trySend(confirmed) }
        // awaitClose keeps the dialog callback live until first() takes the answer and cancels the
        // flow.
        awaitClose()
    }.first()
    if (isConfirmed) {
        val model = locationModel
        val location: SmartLocation? = model.getResetLocation()
        // Without a reset location the current location stays, but the favorite flag is still
        // cleared.
        if (location != null) {
            model.location = location
        }
        model.isFavorite = false
        model.favoriteChangedEvent.setEvent()
    }
}
