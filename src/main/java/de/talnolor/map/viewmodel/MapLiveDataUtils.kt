@file:JvmName("MapLiveDataUtils")

package de.talnolor.map.viewmodel

import de.talnolor.utils.AppUtils
import de.talnolor.utils.livedata.Event
import androidx.lifecycle.MutableLiveData
import talnolor.PostValueRunnable

// Helper functions for "MutableLiveData"

fun <T> MutableLiveData<T>.postValueOnUi(value: T?) = AppUtils.runOnUiThread {
    // Assigns the value directly on the UI thread, so observers see each value instead of the
    // coalescing of postValue.
    this.value = value
}

/**
 * Sends an event containing an "Unit" to the given LiveData.
 * @receiver the LiveData to post to
 */
fun MutableLiveData<Event<Unit>>.postUnitEvent() {
    // Listeners only need the signal, so the content carries no data.
    this.postEvent(Unit)
}

/**
 * Sends an event containing content to the given LiveData on the UI-Thread.
 * @receiver the LiveData to post to
 * @param content the content to affix with the event
 */
fun <T> MutableLiveData<Event<T>>.postEvent(content: T) {
    // Every call posts a new event from the UI thread, wherever it is called from.
    AppUtils.runOnUiThread(PostValueRunnable(this, content))
}

/**
 * Sets the value of the given LiveData; from a background thread it is posted.
 * @receiver the LiveData to set
 */
fun <T> MutableLiveData<T>.update(value: T?) {
    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
        this.value = value
    } else {
        postValue(value)
    }
}

/**
 * Sends an event containing content to the given LiveData.
 * @receiver the LiveData to send to
 */
fun <T> MutableLiveData<Event<T>>.sendEvent(content: T) = update(Event(content))

/**
 * Sends an event containing an "Unit" to the given LiveData.
 */
fun MutableLiveData<Event<Unit>>.sendEvent() = sendEvent(Unit)

/**
 * Kotlin callers reach the functions of this file as MapLiveDataUtils.f(receiver, ...), the form in
 * which Java calls them on the file's class.
 */
typealias MapLiveDataUtils = MapLiveDataUtilsObject

object MapLiveDataUtilsObject {
    fun <T> postValueOnUi(receiver: MutableLiveData<T>, value: T?) = receiver.postValueOnUi(value)
    fun postUnitEvent(receiver: MutableLiveData<Event<Unit>>) = receiver.postUnitEvent()
    fun <T> postEvent(receiver: MutableLiveData<Event<T>>, content: T) = receiver.postEvent(content)
    fun <T> update(receiver: MutableLiveData<T>, value: T?) = receiver.update(value)
    fun <T> sendEvent(receiver: MutableLiveData<Event<T>>, content: T) = receiver.sendEvent(content)
    fun sendEvent(receiver: MutableLiveData<Event<Unit>>) = receiver.sendEvent()
}
