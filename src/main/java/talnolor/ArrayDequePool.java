/*
 * Hands out new empty ArrayDeque buffers from createBuffer and empties token lists on recycle,
 * while reset leaves an instance as it is.
 */
package talnolor;

import java.util.ArrayDeque;

public final class ArrayDequePool implements TokenListHandler, BufferFactory {
    @Override
    public void reset(TokenList instance) { }

    @Override
    public Object createBuffer() {
        return new ArrayDeque<>();
    }

    @Override
    public void recycle(TokenList tokenList) {
        tokenList.clear();
    }
}
