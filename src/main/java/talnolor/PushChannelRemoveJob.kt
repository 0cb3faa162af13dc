/*
 * Removes one push channel subscription by asking PushSubscriptionManager to delete it for the
 * current user. Only on success does it delete the matching local row, unsubscribe it in
 * PushRepository and drop it from the adapter's list. A toast reports the outcome, and any
 * exception shows the error toast.
 */
package talnolor

import de.talnolor.android.R
import de.talnolor.data.push.PushRepository
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.UiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushChannelRemoveJob(
    private val adapter: PushChannelAdapter,
    private val channelItem: PushChannelItem
) {

    suspend fun run() {
        try {
            val userId = PushRegistrationHandler.getInstance().getUserId(adapter.context)
            val result = PushSubscriptionManager.deleteChannel(adapter.context, userId, channelItem.id)

            if (result) {
                // The local database work runs on the IO dispatcher, while the list update and
                // toasts after it stay on the caller's context.
                withContext(Dispatchers.IO) {
                    for (storedChannel in ChannelStorage.getAllChannels(adapter.context)) {
                        if (storedChannel.id == channelItem.id) {
                            // The helper singleton is created lazily under the ChannelStorage
                            // class lock, so callers that synchronize on that lock share one
                            // instance.
                            synchronized(ChannelStorage::class.java) {
                                if (PushDatabaseHelper.instance == null) {
                                    PushDatabaseHelper.instance = PushDatabaseHelper(adapter.context.applicationContext, "push.db", null, 1)
                                }
                                PushDatabaseHelper.instance!!
                                    .writableDatabase
                                    .use { db ->
                                        val id = storedChannel.id
                                        val args: Array<String?> = arrayOf(id)
                                        val whereClause: String? = "id=?"
                                        db.delete("channels", whereClause, args)
                                    }
                            }
                            // Only the first matching stored channel is deleted, and the loop
                            // stops there.
                            break
                        }
                    }
                }
                PushRepository.getInstance().unsubscribeChannel(channelItem.id)
                adapter.modelList.remove(channelItem)
                adapter.notifyDataSetChanged()
            }

            UiUtils.showToast(
                adapter.context,
                if (result) R.string.haf_push_channel_delete_successful else R.string.haf_error_push_channel_delete
            )
        } catch (e: Exception) {
            UiUtils.showToast(
                adapter.context,
                R.string.haf_error_push_channel_delete
            )
        }
    }

}
