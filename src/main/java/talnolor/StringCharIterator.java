/*
 * Yields each char of a TextValue's string as a new one-char TextValue, with index tracking the
 * next position. Past the end, next throws.
 */
package talnolor;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class StringCharIterator implements Iterator {
    public int index;
    public final TextValue text;

    @Override
    public final boolean hasNext() {
        return this.index < this.text.value.length();
    }

    @Override
    public final Object next() {
        if (this.index >= this.text.value.length()) {
            throw new NoSuchElementException();
        }
        // Works in UTF-16 units, so a surrogate pair comes out as two elements.
        TextValue charToString = new TextValue(String.valueOf(this.text.value.charAt(this.index)));
        this.index++;
        return charToString;
    }

    public StringCharIterator(TextValue text) {
        this.text = text;
        this.index = 0;
    }
}
