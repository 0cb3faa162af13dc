/*
 * Forwards each iterator() call to the wrapped Iterable, so iteration sees the source's behavior
 * and contents at that moment.
 */
package talnolor;

import java.util.Iterator;

/**
 * Exposes an iterable as an {@link IterableSource}.
 */
public final class IterableAdapter implements IterableSource<Object> {

    public final Iterable source;

    public IterableAdapter(Iterable source) {
        this.source = source;
    }

    @Override
    public final Iterator<Object> iterator() {
        return source.iterator();
    }
}
