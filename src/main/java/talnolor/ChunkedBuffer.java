/*
 * Maps one flat index range onto consecutive chunks, each holding a start index, a size and a
 * descriptor. append places every new chunk right after the current totalSize. findChunk first
 * checks the last chunk it found and otherwise searches the chunk array, so repeated lookups
 * inside one chunk avoid the search.
 */
package talnolor;

public final class ChunkedBuffer<T> {
    public int totalSize;
    public Chunk<? extends T> lastChunk;
    /**
     * The backing array starts with room for 16 chunks.
     */
    public final ChunkArray<Chunk<T>> chunks = new ChunkArray<>(new Chunk[16]);

    public final Chunk<T> findChunk(int paramInt) {
        checkIndex(paramInt);
        // The cached chunk is a hit when startIndex <= index < startIndex + size.
        Chunk<? extends T> chunk = this.lastChunk;
        if (chunk != null) {
            int j = chunk.startIndex;
            if (paramInt >= j && paramInt < j + chunk.size)
                return (Chunk<T>) chunk;
        }
        // On a miss, ChunkIndex.indexOfKey finds the chunk slot and the result becomes the new
        // cache.
        int i = ChunkIndex.indexOfKey(paramInt, this.chunks);
        Chunk<T> chunk2 = (Chunk<T>) this.chunks.content[i];
        this.lastChunk = chunk2;
        return chunk2;
    }

    public final void checkIndex(int paramInt) {
        if (paramInt >= 0 && paramInt < this.totalSize)
            return;
        // The message reads "Index <i>, size <totalSize>".
        throw new IndexOutOfBoundsException(StringConcatHelper.concatWithInt(paramInt, "Index ", ", size ").append(this.totalSize).toString());
    }

    public final void append(int paramInt, LazyItemDescriptor paramLazyItemDescriptor) {
        if (paramInt < 0) {
            String message = IntMessages.format(paramInt, "size should be >=0, but was ");
            throw new IllegalArgumentException(message.toString());
        }
        // A size of zero adds no chunk, so every stored chunk covers at least one index.
        if (paramInt == 0)
            return;
        // For example, appending sizes 3 and then 5 gives chunks that start at 0 (indices 0 to 2)
        // and at 3 (indices 3 to 7), with totalSize 8.
        Chunk<T> chunk = new Chunk<T>(this.totalSize, paramInt, paramLazyItemDescriptor);
        this.totalSize += paramInt;
        this.chunks.add(chunk);
    }
}
