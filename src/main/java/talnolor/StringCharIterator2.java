/*
 * Iterator over the positions of a StringValue's text that yields each index as a new StringValue.
 * For "ab" it yields "0" and then "1", and a further next throws NoSuchElementException.
 */
package talnolor;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class StringCharIterator2 implements Iterator {
    public final StringValue source;
    public int index;

    public StringCharIterator2(StringValue source) {
        this.source = source;
        this.index = 0;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.source.value.length();
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.index < this.source.value.length()) {
            int i = this.index;
            this.index = i + 1;
            return new StringValue(String.valueOf(i));
        }
        throw new NoSuchElementException();
    }
}
