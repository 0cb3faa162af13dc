/*
 * Iterates a ByteArrayList from index 0. hasNext compares against the size captured at
 * construction, so later changes to the list's size are not seen.
 */
package talnolor;

public final class IndexedIterator extends ByteArrayList.BaseIterator {
    public final ByteArrayList source;
    public int index;
    public final int size;

    public IndexedIterator(ByteArrayList byteArrayList) {
        this.source = byteArrayList;
        this.index = 0;
        this.size = byteArrayList.size();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }
}
