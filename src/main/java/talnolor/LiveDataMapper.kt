package talnolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Ref

object LiveDataMapper {
    /**
     * Returns a [LiveData] mapped from the input [source]. Every time the input [source] is changed with a different value,
     * the mapped [LiveData] is updated with that value.
     *
     * [source] to listen to
     */
    @JvmStatic
    fun <T> distinctUntilChanged(source: LiveData<T>): LiveData<T> {
        // The result drops a value equal to its current one; a null current value is always
        // replaced.
        val result: MediatorLiveData<T>
        val firstTime = Ref.BooleanRef()
        firstTime.element = true
        // Seeded with the source's current value and firstTime cleared, so the redelivery of that
        // same value when the result becomes active is dropped.
        if (source.isInitialized) {
            firstTime.element = false
            result = MediatorLiveData(source.getValue())
        } else {
            result = MediatorLiveData<T>()
        }
        result.addSource(source, LiveDataMapper.ObserverAdapter(object : Function1<T, Unit> {
            override fun invoke(t: T) {
                // For an uninitialized source, the first value is always set, even null.
                if (firstTime.element) {
                    result.setValue(t)
                    firstTime.element = false
                } else if (result.getValue() == null || result.getValue() != t) {
                    result.setValue(t)
                }
            }
        }))
        return result
    }

    /**
     * Returns a [LiveData] mapped from the input [source] by applying `transform` to each value set on [source].
     *
     * Every time the input [source] is changed with a different value, the mapped [LiveData] is updated by passing that value as input to [transform], and using its result as the mapped value.
     *
     * [source] to listen to
     * [transform] to be called on the [source] and return to be the next value of the mapped [LiveData]
     * Returns a [LiveData] mapped from the [source] by applying [transform].
     */
    @JvmStatic
    fun <T, R> map(source: LiveData<T>, transform: Function1<T, R>): LiveData<R> {
        val result: MediatorLiveData<R>
        // Seeds the result from the current value. transform can run again on that same value once
        // the result becomes active and the source redelivers it.
        if (source.isInitialized) {
            result = MediatorLiveData(transform.invoke(source.getValue() as T))
        } else {
            result = MediatorLiveData<R>()
        }
        result.addSource(source, LiveDataMapper.ObserverAdapter(object : Function1<T, Unit> {
            override fun invoke(t: T) {
                result.setValue(transform.invoke(t) as R)
            }
        }))
        return result
    }

    /**
     * Returns a [LiveData] mapped from the input [source] by applying `transform` to each value set on [source].
     *
     * Every time the input [source] is changed with a different value, the mapped [LiveData] is switched to the [LiveData] returned by [transform] for that value.
     *
     * [source] to listen to
     * [transform] to be called on the [source] and return to be the next [LiveData] of the mapped [LiveData]
     * Returns a [LiveData] mapped from the [source] by applying [transform].
     */
    @JvmStatic
    fun <X, Y> switchMap(source: LiveData<X>, transform: Function1<X, LiveData<Y>>): LiveData<Y> {
        val result: MediatorLiveData<Y>
        val ref = Ref.ObjectRef<LiveData<Y>>()
        if (source.isInitialized) {
            val ld = transform.invoke(source.getValue() as X)
            if (ld != null && ld.isInitialized) {
                result = MediatorLiveData(ld.getValue())
            } else {
                result = MediatorLiveData<Y>()
            }
        } else {
            result = MediatorLiveData<Y>()
        }
        result.addSource(source, LiveDataMapper.ObserverAdapter(object : Function1<X, Unit> {
            override fun invoke(x: X) {
                // Returning the same LiveData as before keeps the existing subscription and does
                // nothing.
                val newLiveData = transform.invoke(x) as LiveData<Y>
                val ld = ref.element
                if (ld == newLiveData) {
                    return
                } else {
                    if (ld != null) {
                        // The previous inner LiveData is detached first, so only the latest one
                        // feeds the result.
                        result.removeSource(ld)
                    }
                    ref.element = newLiveData
                    // A null LiveData leaves the result without an inner source; it keeps its last
                    // value.
                    if (newLiveData != null) {
                        result.addSource(newLiveData, object : Observer<Y> {
                            override fun onChanged(y: Y) {
                                result.setValue(y)
                            }
                        })
                    }
                }
            }
        }))
        return result
    }

    /**
     * Wraps a function as an Observer. Equality and hashCode follow the wrapped function, so it
     * equals any Observer that is also a FunctionAdapter with the same delegate.
     */
    class ObserverAdapter(function: Function1<*, *>) : Observer<Any?>, FunctionAdapter {
        val function : Function1<Any?, Any?>

        override fun equals(other: Any?): Boolean {
            var z = false
            if (other is Observer<*> && other is FunctionAdapter) {
                z = this.function == other.getFunctionDelegate()
            }
            return z
        }

        override fun getFunctionDelegate(): Function<*> {
            return this.function
        }

        override fun hashCode(): Int {
            return this.function.hashCode()
        }

        override fun onChanged(t: Any?) {
            this.function.invoke(t)
        }

        init {
            this.function = function as Function1<Any?, Any?>
        }
    }
}
