package talnolor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.postEvent
import haf.PushAboManager

/**
 * The push center's state, shared by the screen and its tabs: the subscriptions are updated from
 * the push server (by it or the subscriptions tab) while [progress] is true, and a failure's
 * message comes as [messageEvent].
 */
class PushCenterViewModel(application: Application) : AndroidViewModel(application) {
    private val aboManager = PushAboManager(application, viewModelScope)

    private val _progress = PushUpdateEvents.updating
    val progress: LiveData<Boolean> = _progress

    /** The tabs' name for [progress]. */
    val loadingStatus: LiveData<Boolean> get() = progress

    val messageEvent = MutableLiveData<Event<CharSequence>>()

    private val callback = object : ViewCallback {
        override fun onStart() = _progress.postValue(true)

        override fun onSuccess() = _progress.postValue(false)

        override fun onCancel() = _progress.postValue(false)

        override fun onError(errorMessage: CharSequence?) {
            _progress.postValue(false)
            if (errorMessage != null) messageEvent.postEvent(errorMessage)
        }
    }

    /** Updates the subscriptions and their messages from the push server. */
    fun updates() {
        aboManager.updateSubscriptions(callback, true)
    }

    /**
     * A notification of the subscription [aboId] opened the push center ([action] tells which
     * part): its subscriptions are updated so that the message shows.
     */
    @Suppress("UNUSED_PARAMETER")
    fun handleIntent(aboId: String?, action: String?) {
        if (aboId != null) updates()
    }
}
