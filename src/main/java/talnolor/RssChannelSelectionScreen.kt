package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import com.google.android.material.switchmaterial.SwitchMaterial
import de.talnolor.android.R

/**
 * Chooses the news channels to get push messages for (the push centre's "Add news feed"): a switch
 * for each channel of the channel list that offers push messages, on while the channel has a push
 * subscription (a push id). Switching one goes as the news screen's alarm buttons go: the user's
 * agreement and the notification permission are asked for, then the channel is subscribed on the
 * push server, or unsubscribed when it was subscribed.
 */
class RssChannelSelectionScreen : TalnolorFragment() {

    val viewModel by viewModels<NewsFeedViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle(R.string.haf_header_rss_push)
        val root = inflater.inflate(R.layout.haf_screen_rss_channel_selection, container, false)
        val switches = root.findViewById<LinearLayout>(R.id.rss_channel_switches)
        val select = RssChannelSelectAction(viewModel, this)
        viewModel.channelLiveData.observe(viewLifecycleOwner) { channels ->
            switches.removeAllViews()
            channels.filter { it.subscribable }.forEach { channel ->
                val subscribed = channel.pushId.isNotEmpty()
                switches.addView(SwitchMaterial(root.context).apply {
                    text = channel.name
                    isChecked = subscribed
                    setPadding(48, 32, 48, 32)
                    setOnClickListener {
                        // the switch shows the stored subscription until the push server has changed it
                        isChecked = subscribed
                        select(channel, null)
                    }
                })
            }
        }
        viewModel.load(requireContext())
        return root
    }

    // an unsubscribed channel leaves the store (RssRepository.updateChannelTitle): the channel list
    // is read again
    override fun onPermissionsResult(result: Map<String, Boolean>) =
        subscribeSelectedChannel(viewModel, result) { context?.let { viewModel.load(it) } }
}
