/*
 * Holds the stored push channels, loaded once on the IO dispatcher, and the selected channel ids,
 * from which it derives whether any is selected and a joined text.
 */
package talnolor

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map

import de.talnolor.utils.livedata.multiMapLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushChannelEditViewModel(application: Application):BaseViewModel(application) {
    val pushChannels = liveData<List<Channel>> {
        withContext(Dispatchers.IO) {
            emit(ChannelStorage.getAllChannels(getApplication()))
        }
    }
    val channelIds = MutableLiveData<Set<String>>(emptySet())
    val channelsState = channelIds.map { it.isNotEmpty() }
    /**
     * The channel list is ignored here. For example, ids a and b join into "a, b", and a null set
     * gives an empty string.
     */
    val channelsLiveData = multiMapLiveData(pushChannels, channelIds) { _, selectedNames ->
        selectedNames.orEmpty().joinToString()
    }
}
