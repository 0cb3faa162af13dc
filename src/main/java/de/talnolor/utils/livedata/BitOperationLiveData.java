/*
 * Derives one Boolean from several Boolean sources. Each source gets an observer that stores its
 * latest value in its own slot of the shared values array, recomputes the whole array with the
 * chosen operator, and publishes the result. Slots start false, so a source that has not emitted
 * yet, or emits null, counts as false.
 */
package de.talnolor.utils.livedata;

import talnolor.DerivedState;
import talnolor.LiveData;
import talnolor.Observer2;

public class BitOperationLiveData extends DerivedState<Boolean>
{
    public final BitOperator operator;
    public final boolean[] values;

    @SafeVarargs
    public BitOperationLiveData(LiveData<Boolean>... sources)
    {
        // Defaults to AND, so the result is true only when every source has emitted true.
        this(new AndOperation(), sources);
    }

    @SafeVarargs
    public BitOperationLiveData(BitOperator operator, LiveData<Boolean>... sources)
    {
        this.operator = operator;
        values = new boolean[sources.length];
        // Each observer is bound to its source's index, so values[i] always holds the last value
        // of sources[i].
        for (int i = 0; i < sources.length; i++)
            addSource(sources[i], new AndObserver(i));
    }

    public class AndObserver implements Observer2<Boolean>
    {

        public final int index;

        public AndObserver(int index)
        {
            this.index = index;
        }

        @Override
        public void onChanged(Boolean value)
        {
            // A null value is stored as false.
            values[index] = value != null && value;
            setValue(operator.bitOperation(values));
        }
    }

    public interface BitOperator
    {
        boolean bitOperation(boolean[] values);
    }

    public static class AndOperation implements BitOperator
    {
        @Override
        public boolean bitOperation(boolean[] values)
        {
            // With no sources the loop does not run and the result stays true.
            boolean result = true;
            for (boolean value : values)
                result &= value;
            return result;
        }
    }

    public static class OrOperation implements BitOperator
    {
        @Override
        public boolean bitOperation(boolean[] values)
        {
            // With no sources the result stays false. With several, one true slot is enough, for
            // example {false, true} gives true.
            boolean result = false;
            for (boolean value : values)
                result |= value;
            return result;
        }
    }
}
