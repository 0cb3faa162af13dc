/*
 * Static list helpers: an array copied into a mutable ArrayList, and a list split into chunks that
 * are copies, not views.
 */
package de.rendavia.mticket.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListChunker {

    private ListChunker() {
    }

    public static <T> ArrayList<T> asArrayList(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Splits the list into consecutive chunks of at most size elements.
     */
    public static <T> ArrayList<List<T>> chunk(List<T> list, int size) {
        ArrayList<List<T>> chunks = new ArrayList<>();
        // With 5 items and size 2, i takes 0, 2 and 4, giving chunks of 2, 2 and 1 items; an empty
        // list gives no chunks.
        for (int i = 0; i < list.size(); i += size) {
            chunks.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + size))));
        }
        return chunks;
    }
}
