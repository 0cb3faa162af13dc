package talnolor

import android.app.Dialog
import android.os.Bundle
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.ui.view.ComplexButton

/** [lazy] without synchronisation, for values read on the main thread only. */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

/** The channels chosen for the subscription of the settings screen (PushChannelChoiceScreen.ids). */
class ChoiceResultListener(private val screen: PushChannelChoiceScreen) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        val ids = result.getStringArrayList("PushChannelChoiceScreen.ids") ?: return
        screen.subscriptionModel.subscription?.subscribedChannelIds = ArrayList(ids)
        ViewModelProvider(screen)[PushChannelEditViewModel::class.java].channelIds.value = ids.toSet()
    }
}

/** The acoustic signal box ("Without sound"): checked, the subscription's messages come without sound. */
class AcousticSignalListener(private val screen: PushChannelChoiceScreen) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        screen.subscriptionModel.subscription?.noSound = isChecked
    }
}

/** Shows the chosen channels' names as the channel button's summary. */
class ChannelButtonUpdater(private val button: ComplexButton) : Observer<String> {
    override fun onChanged(value: String) {
        button.setSummaryText(value)
    }
}

/**
 * The channels of the device's push users to choose for the subscription of the settings screen
 * that shows this dialog; the choice goes back to it under "PushChannelChoiceScreen.key".
 */
class PushChannelListDialog2 : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val channels = ChannelStorage.getAllChannels(requireContext())
        val model = ViewModelProvider(requireParentFragment())[PushChannelEditViewModel::class.java]
        val chosen = model.channelIds.value.orEmpty().toMutableSet()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.haf_push_channels)
            .setMultiChoiceItems(channels.map { it.name ?: it.id }.toTypedArray(), channels.map { it.id in chosen }.toBooleanArray()) { _, which, checked ->
                if (checked) chosen.add(channels[which].id) else chosen.remove(channels[which].id)
            }
            .setPositiveButton(R.string.haf_accept) { _, _ ->
                requireParentFragment().parentFragmentManager.setFragmentResult("PushChannelChoiceScreen.key", bundleOf("PushChannelChoiceScreen.ids" to ArrayList(chosen)))
            }
            .create()
    }
}
