/*
 * Shows a screen of push channel checkboxes with an accept button, backed by a
 * PushChannelEditViewModel scoped to this fragment. onCreateView seeds the view model's selected
 * channel ids from the fragment arguments. ChannelObserver then fills the checkbox container each
 * time the channel list changes. The accept button gets a PushAcceptListener. Its enabled state
 * follows channelsState only when the PUSH_ACTIVATE_NO_CHANNELS flag is off, and the flag defaults
 * to on.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import de.talnolor.android.R
import de.talnolor.utils.livedata.BindingUtils

class PushChannelChoiceFragment : TalnolorFragment() {

    private val viewModel: PushChannelEditViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.haf_push_channels)

        titleSet = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.haf_screen_checkboxes, container, false) as ViewGroup

        // A missing argument list leaves the ids unchanged, and duplicate ids collapse into one in
        // the set.
        arguments?.getStringArrayList("PushChannelChoiceScreen.ids")?.toSet()?.let {
            viewModel.channelIds.value = it
        }

        root.findViewById<Button>(R.id.accept_button)?.apply {
            visibility = View.VISIBLE
            setText(R.string.haf_accept)
            setOnClickListener(PushAcceptListener(this@PushChannelChoiceFragment))
            if (!FeatureFlags["PUSH_ACTIVATE_NO_CHANNELS", true]) {
                BindingUtils.bindEnabled(this, viewLifecycleOwner, viewModel.channelsState)
            }
        }

        root.findViewById<TextView>(R.id.checkboxes_header_text)?.apply {
            text = resources.getString(R.string.haf_push_channels_description)
        }

        // The checkbox rows are inflated with a fresh inflater from the fragment's context, not
        // the one passed to this method.
        val container = root.findViewById<ViewGroup>(R.id.checkboxes_container)
        val inflater2 = LayoutInflater.from(requireContext())
        viewModel.pushChannels.observe(
            viewLifecycleOwner,
            ChannelObserver(inflater2, container, this@PushChannelChoiceFragment)
        )

        return root
    }
}
