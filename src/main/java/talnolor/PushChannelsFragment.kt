/*
 * Screen that lists the stored push channels other than the user's own and lets the user name
 * their own channel. onCreate loads the channels, finds the one matching the push user id, and
 * builds adapter items for the rest. onCreateView binds that adapter to the list and prefills the
 * input with the own channel's name. Saving a non-empty name stores it on the fragment and hands
 * the fragment and the permission launcher to PushSubscriptionManager, which proceeds if the user
 * has agreed.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.UiUtils
import de.talnolor.utils.ViewUtils

class PushChannelsFragment : TalnolorFragment() {
	var ownChannelInput : EditText? = null
	var channelAdapter : ChannelAdapter? = null
	var ownAccount : Channel? = null
	var ownChannelName : String = ""

	/**
	 * Registered as a field initializer, so registration happens before the fragment is created,
	 * as the activity result API requires; onDestroy unregisters it.
	 */
	val permissionLauncher : ActivityResultLauncher<Array<String>> = registerForActivityResult(PermissionContract(), NotificationPermissionCallback(this));

	override fun onCreate(savedInstanceState : Bundle?) {
		super.onCreate(savedInstanceState)
		val context = requireContext()
		val accountList = ChannelStorage.loadChannels(context)
		ownAccount = ChannelStorage.channelForUserId(PushRegistrationHandler.getInstance().getUserId(getContext()))
		val channelNames = ArrayList<ChannelDeleteCallback>()
		for (channel in accountList) {
			// If no own account is found the comparison is against null, so any channel with a
			// non-null id is listed.
			if (channel.id != ownAccount?.id) {
				val name = channel.name
				channel.type.name
				val item = ChannelDeleteCallback()
				item.name = name
				item.id = channel.id
				channelNames.add(item)
			}
		}
		// Built here rather than in onCreateView, so the list survives view recreation and is
		// bound again there.
		channelAdapter = ChannelAdapter(requireContext(), channelNames, this)
	}

	override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
		val view = inflater.inflate(R.layout.haf_screen_push_channels, container, false)
		val channelNameList = view.findViewById<RecyclerView>(R.id.push_recyclerview_channels)
		ownChannelInput = view.findViewById(R.id.push_edit_own_channel)
		val saveBtn = view.findViewById<Button>(R.id.push_channels_save)
		channelNameList?.let { list ->
			list.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
			list.addItemDecoration(IndentDividerDecoration(R.drawable.haf_divider_indent_big, context))
			list.adapter = channelAdapter
		}
		// Left empty when there is no own channel.
		ViewUtils.setText(ownChannelInput, ownAccount?.name ?: "")
		saveBtn?.setOnClickListener(SaveClickListener())
		return view
	}

	override fun onDestroy() {
		super.onDestroy()
		permissionLauncher.unregister()
	}

	inner class SaveClickListener : View.OnClickListener {
		override fun onClick(v : View) {
			// Does nothing if the view, and with it the input, was never created.
			val input = ownChannelInput ?: return
			when (val channelName = input.text.toString()) {
				"" -> UiUtils.showToast(context, getString(R.string.haf_error_push_channel_name))
				else -> {
					// Stored on the fragment, which is passed on below, before the agreement check
					// runs.
					ownChannelName = channelName
					PushSubscriptionManager.runIfUserHasAgreed(requireContext(), this@PushChannelsFragment, permissionLauncher)
				}
			}
		}
	}
}
