/*
 * Combines LiveData sources into one derived LiveData through a MediatorLiveData that reruns a
 * mapping function whenever any source emits. Each multiMapLiveData overload registers one
 * listener per source. That listener passes the emitted value in its own slot and reads the
 * current value of every other source, which is null while that source has never been set. The
 * receiver-style overloads forward to these, and `and` and `or` are two-source maps over booleans.
 */
package de.talnolor.utils.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A source with no value yet counts as false, so with this true and other unset the result is
 * false.
 */
fun LiveData<out Boolean>.and(other: LiveData<out Boolean>): LiveData<Boolean> {
    return multiMapLiveData(this, other) { first, second -> first == true && second == true }
}

/**
 * Null counts as false here too, so this unset and other true gives true.
 */
fun LiveData<out Boolean>.or(other: LiveData<out Boolean>): LiveData<Boolean> {
    return multiMapLiveData(this, other) { first, second -> first == true || second == true }
}

/**
 * Observes nicely as if the parameter type was String! instead of String?,
 * you would have to still use null-safe methods, as it may be null
 * but you won't get nice warnings about this.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> LiveData<out T?>.observeNonNull(lifecycleOwner: LifecycleOwner, observer: Observer<T>) =
    observe(lifecycleOwner) { observer.onChanged(it as T) }

/**
 * Returns this [MutableLiveData] typed as a read-only [LiveData].
 */
fun <T> MutableLiveData<T>.getAsImmutable(): LiveData<T> {
    // Returns the same instance, so writes through the original MutableLiveData are still seen by
    // observers of the result.
    return this
}

fun <T1, T2, R> multiMapLiveData(
    source1: LiveData<out T1>,
    source2: LiveData<out T2>,
    map: (T1?, T2?) -> R
): LiveData<R> {
    // Source listeners only run while the mediator has active observers, so the other sources are
    // read at emission time, not at creation.
    val mediator = MediatorLiveData<R>()

    mediator.addSource(source1) {
        val source2Value = source2.value
        // Assigning value uses setValue, so sources must emit on the main thread, and every
        // emission is dispatched even when map returns the previous result.
        mediator.value = map(it, source2Value)
    }

    mediator.addSource(source2) {
        val source1Value = source1.value
        mediator.value = map(source1Value, it)
    }

    return mediator
}

/** The two-source form with the first source as receiver. */
@JvmName("multiMapLiveDataWith")
fun <T1, T2, R> LiveData<out T1>.multiMapLiveData(other: LiveData<out T2>, map: (T1?, T2?) -> R): LiveData<R> =
    multiMapLiveData(this, other, map)

fun <T1, T2, T3, R> multiMapLiveData(
    source1: LiveData<out T1>,
    source2: LiveData<out T2>,
    source3: LiveData<out T3>,
    map: (T1?, T2?, T3?) -> R
): LiveData<R> {
    val mediator = MediatorLiveData<R>()

    mediator.addSource(source1) {
        val source2Value = source2.value
        val source3Value = source3.value
        mediator.value = map(it, source2Value, source3Value)
    }

    mediator.addSource(source2) {
        val source1Value = source1.value
        val source3Value = source3.value
        mediator.value = map(source1Value, it, source3Value)
    }

    mediator.addSource(source3) {
        val source1Value = source1.value
        val source2Value = source2.value
        mediator.value = map(source1Value, source2Value, it)
    }

    return mediator
}

/** The three-source form with the first source as receiver. */
@JvmName("multiMapLiveDataWith")
fun <T1, T2, T3, R> LiveData<out T1>.multiMapLiveData(other: LiveData<out T2>, third: LiveData<out T3>, map: (T1?, T2?, T3?) -> R): LiveData<R> =
    multiMapLiveData(this, other, third, map)

/**
 * Unlike the two- and three-source forms, this one requires non-null type arguments, though map
 * still receives nullable values.
 */
fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any> multiMapLiveData(
    source1: LiveData<out T1>,
    source2: LiveData<out T2>,
    source3: LiveData<out T3>,
    source4: LiveData<out T4>,
    map: (T1?, T2?, T3?, T4?) -> R
): LiveData<R> {
    val mediator = MediatorLiveData<R>()

    mediator.addSource(source1) {
        val source2Value = source2.value
        val source3Value = source3.value
        val source4Value = source4.value
        mediator.value = map(it, source2Value, source3Value, source4Value)
    }

    mediator.addSource(source2) {
        val source1Value = source1.value
        val source3Value = source3.value
        val source4Value = source4.value
        mediator.value = map(source1Value, it, source3Value, source4Value)
    }

    mediator.addSource(source3) {
        val source1Value = source1.value
        val source2Value = source2.value
        val source4Value = source4.value
        mediator.value = map(source1Value, source2Value, it, source4Value)
    }

    mediator.addSource(source4) {
        val source1Value = source1.value
        val source2Value = source2.value
        val source3Value = source3.value
        mediator.value = map(source1Value, source2Value, source3Value, it)
    }

    return mediator
}
