@file:JvmName("EventKt")

package de.talnolor.utils.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import talnolor.EventConsumerObserver
import talnolor.EventObserver
import talnolor.Observer2

/**
 * Returns the registered wrapper rather than observer; callers need it to call removeObserver
 * later.
 */
fun <T> LiveData<Event<T>>.observeContent(lifecycleOwner: LifecycleOwner, observer: Observer<T>): Observer<Event<T>> {
    val eventObserver = EventObserver(observer)

    observe(lifecycleOwner, eventObserver)

    return eventObserver
}

fun <T> LiveData<Event<T>>.observeEvent(lifecycleOwner: LifecycleOwner, observer: Observer<T>): Observer<Event<T>> {
    return observeEvent(lifecycleOwner, "", observer)
}

/** The form in which the screens name the observer onEvent: one observer of any event's content. */
@JvmName("observeEventWith")
fun <T> LiveData<Event<T>>.observeEvent(lifecycleOwner: LifecycleOwner, onEvent: Observer2<Any?>): Observer<Event<T>> =
    observeEvent(lifecycleOwner, "", Observer<T> { onEvent.onChanged(it) })

/** The form in which the screens name the events first (the Java form of the extension). */
@JvmName("observeEventOf")
fun <T> observeEvent(liveData: LiveData<Event<T>>, lifecycleOwner: LifecycleOwner, observer: Observer<T>): Observer<Event<T>> =
    liveData.observeEvent(lifecycleOwner, observer)

fun <T> LiveData<Event<T>>.observeEvent(lifecycleOwner: LifecycleOwner, scope: String, observer: Observer<T>): Observer<Event<T>> {
    val consumerObserver = EventConsumerObserver(scope, observer)
    observe(lifecycleOwner, consumerObserver)

    return consumerObserver
}

fun <T> LiveData<Event<T>>.observeEventUntil(lifecycleOwner: LifecycleOwner, condition: (T) -> Boolean, observer: Observer<T>) {
    observeEventUntil(lifecycleOwner, "", condition, observer)
}

/**
 * postValue may run on any thread, but if several posts arrive before the main thread dispatches,
 * only the last event is delivered.
 */
fun <T> MutableLiveData<Event<T>>.postEvent(content: T) {
    postValue(Event(content))
}

/**
 * setValue must run on the main thread and dispatches at once.
 */
fun <T> MutableLiveData<Event<T>>.setEvent(content: T) {
    value = Event(content)
}

fun MutableLiveData<Event<Unit>>.postEvent() {
    postValue(Event(Unit))
}

fun MutableLiveData<Event<Unit>>.setEvent() {
    value = Event(Unit)
}

fun <T> LiveData<Event<T>>.observeEventUntil(lifecycleOwner: LifecycleOwner, scope: String, condition: (T) -> Boolean, observer: Observer<T>) {
    // Keep observing until the condition is met for a consumed content
    observe(lifecycleOwner, object : Observer<Event<out T>> {
        override fun onChanged(event: Event<out T>) {
            event.consume(scope)?.let {
                observer.onChanged(it)
                // The matching content is delivered before removal. Contents already consumed in
                // scope never reach condition.
                if (condition(it)) {
                    removeObserver(this)
                }
            }
        }
    })
}

/**
 * Observes this live data until the first time it emits a non-null [Event] that has not been consumed yet.
 */
fun <T> LiveData<Event<T>>.observeNextEvent(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observeNextEvent(lifecycleOwner, "", observer)
}

/**
 * A new observer is handed the current value on registration. Consuming it first makes that replay
 * return null, so only later events count.
 */
fun <T> LiveData<Event<T>>.observeNextEvent(lifecycleOwner: LifecycleOwner, scope: String, observer: Observer<T>) {
    // Clear the current event by consuming it (so any currently posted events will not be seen)
    value?.consume(scope)

    // Observe for the first arriving content not already handled
    observe(lifecycleOwner, object : Observer<Event<out T>> {
        override fun onChanged(event: Event<out T>) {
            event.consume(scope)?.let {
                // Removing first keeps delivery to once, even if the callback sets a new event on
                // this live data.
                removeObserver(this)
                observer.onChanged(it)
            }
        }
    })
}
