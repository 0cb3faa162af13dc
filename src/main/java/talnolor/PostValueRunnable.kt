package talnolor

import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.livedata.Event

/**
 * Sets a new event with the given content on the LiveData when run (on the UI thread).
 */
class PostValueRunnable<T>(private val liveData: MutableLiveData<Event<T>>, private val content: T) : Runnable {
    override fun run() {
        liveData.value = Event(content)
    }
}
