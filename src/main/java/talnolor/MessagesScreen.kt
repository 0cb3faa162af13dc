package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import de.talnolor.android.R
import de.talnolor.data.push.PushDatabase
import de.talnolor.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The push center's messages tab: the messages the subscriptions received, the latest first, each
 * under its subscription's name and marked while unread; pulling the list down updates the
 * subscriptions from the push server. With [ARG_ABO_ID] it shows the messages of that subscription.
 */
class MessagesScreen : TalnolorFragment() {
    companion object {
        const val ARG_ABO_ID = "de.talnolor.ui.notification.screen.PushMessageListScreen.aboId"
    }

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var viewModel: PushCenterViewModel
    private val adapter = PushMessageAdapter { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[PushCenterViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_push_messages, container, false)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_push_messages)
        swipeRefreshLayout.setOnRefreshListener { viewModel.updates() }
        val list = view.findViewById<RecyclerView>(R.id.list_push_messages)
        list.layoutManager = LinearLayoutManager(inflater.context)
        list.adapter = adapter
        val emptyText = view.findViewById<View>(R.id.text_push_messages_empty)
        // the list is read again each time an update ends
        viewModel.progress.observe(viewLifecycleOwner) { progress ->
            swipeRefreshLayout.isRefreshing = progress
            if (!progress) loadMessages(emptyText)
        }
        return view
    }

    private fun loadMessages(emptyText: View) {
        val context = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch {
            val items = withContext(Dispatchers.IO) {
                val dao = PushDatabase.getDatabase(context).getPushDao()
                val abos = dao.getAll().associateBy { it.id }
                val icon = ContextCompat.getDrawable(context, R.drawable.haf_push_info_icon)
                // a subscription's messages screen shows only the messages of its subscription
                val aboId = arguments?.getString(ARG_ABO_ID)
                dao.getEvents().filter { aboId == null || it.aboId == aboId }.map { event ->
                    val abo = abos[event.aboId]
                    val name = listOfNotNull(abo?.startLocationName, abo?.destinationLocationName).joinToString(" – ")
                    PushMessageItem(name.ifEmpty { abo?.partDescription }, event.message, event.received, event.isNew, icon)
                }
            }
            adapter.submitList(items)
            ViewUtils.setVisible(emptyText, items.isEmpty())
        }
    }
}
