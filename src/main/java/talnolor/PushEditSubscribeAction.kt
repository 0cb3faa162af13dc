package talnolor

import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R
import de.talnolor.data.PushAbo

/**
 * Subscribes to the push messages of a push abo for the [PushEditScreen].
 */
public class PushEditSubscribeAction(
    private val screen: PushEditScreen,
    private val request: PushAbo
) {
    /**
     * Subscribes to the given push abo, confirms it with a snackbar and leaves the screen.
     * If the screen was opened from the boarding selection, that selection is left as well.
     */
    public suspend fun run() {

        val subscriber = PushSubscriber(screen.requireContext())

        // If subscribe throws, no snackbar is shown and the screen is not left.
        subscriber.subscribe(request)

        // Confirm the subscription with a snackbar
        val rootView = screen.requireActivity().findViewById<View>(R.id.content_frame)
        // The snackbar is attached to the activity's content frame, not this screen's view,
        // because the screen is popped right after it is shown.
        Snackbar.make(
            rootView,
            if (screen.getViewModel().isNew) {
                rootView.resources.getText(R.string.haf_push_setup_success)
            } else {
                rootView.resources.getText(R.string.haf_push_edit_success)
            },
            Snackbar.LENGTH_SHORT
        ).show()

        // If there are no arguments or the flag is missing, only this screen is popped.
        val popCount =
            if (screen.arguments?.getBoolean("PushEditScreen.FromBoardingSelection") == true) 2 else 1

        NavigationHelper.getNavigator(screen).popBackStack(popCount)

        // The result is sent only when a trigger key is set, and always with an empty bundle.
        screen.subscriptionTrigger?.also { requestKey ->
            screen.parentFragmentManager.setFragmentResult(requestKey, Bundle())
        }
    }
}
