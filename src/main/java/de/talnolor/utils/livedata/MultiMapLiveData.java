/*
 * Combines several LiveData sources into one value. Whenever any source changes, the transform is
 * applied to that source object and its result becomes the new value.
 */
package de.talnolor.utils.livedata;

import talnolor.DerivedState;
import talnolor.LiveData;
import talnolor.Mapper;
import talnolor.Observer2;

public class MultiMapLiveData<T> extends DerivedState<T>
{
    public MultiMapLiveData(Mapper<LiveData, T> transform, LiveData... sources)
    {
        for (LiveData source : sources)
            addSource(source, new TransformObserver(transform, source));
    }

    public class TransformObserver implements Observer2
    {
        public final Mapper<LiveData, T> transform;
        public final LiveData source;

        public TransformObserver(Mapper<LiveData, T> transform, LiveData source)
        {
            this.transform = transform;
            this.source = source;
        }

        @Override
        public void onChanged(Object sourceValue)
        {
            // The changed value itself is ignored. The transform receives the source that fired
            // and reads whatever it needs from it.
            T newValue = transform.apply(source);
            setValue(newValue);
        }
    }
}
