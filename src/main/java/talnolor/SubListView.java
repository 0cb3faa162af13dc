/*
 * Immutable list view over a slice of another ImmutableArrayList that shares its backing array
 * instead of copying.
 */
package talnolor;

public final class SubListView extends ImmutableArrayList {

    public final  ImmutableArrayList source;
    public final transient int offset;
    public final transient int length;

    public SubListView(ImmutableArrayList list, int i, int i2) {
        this.source = list;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final Object[] backingArray() {
        return source.backingArray();
    }

    @Override
    public final int getOffset() {
        // Offsets are absolute within the shared array: source offset 0 with view offset 2 gives
        // 2, and with length 3 the end offset is 5.
        return source.getOffset() + offset;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against this view's length before it is shifted into the source:
        // with offset 2, get(1) reads source index 3.
        IndexChecks.checkElementIndex(index, this.length);
        return source.get(index + offset);
    }

    @Override
    public final int getEndOffset() {
        return source.getOffset() + offset + length;
    }

    @Override
    public final boolean isSliced() {
        return true;
    }

    @Override
    public final ImmutableArrayList subList(int fromIndex, int toIndex) {
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
        ImmutableArrayList base = source;
        int i = offset;
        // Nested slices are taken directly from the source: with offset 2, subList(1,3) becomes
        // source.subList(3,5).
        return base.subList(fromIndex + i, toIndex + i);
    }

    @Override
    public final int size() {
        return length;
    }
}
