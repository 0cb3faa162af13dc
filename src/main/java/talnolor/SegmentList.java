/*
 * List of byte sequences held alongside an int array, plus an encoder that packs sorted byte
 * sequences into a trie of ints. encodeNode writes one node for a range sharing its first
 * byteOffset bytes, recursing for each branch into a separate buffer that is appended after the
 * node, so child positions are known before the children are written. The list answers size and
 * element lookups from the segments array and narrows contains and index searches to ByteSequence
 * arguments.
 */
package talnolor;

import java.util.ArrayList;
import java.util.RandomAccess;

public final class SegmentList extends AbstractList2 implements RandomAccess {
    public final ByteSequence[] segments;
    public final int[] values;

    public static final class TrieEncoder {

        // Writes the trie node for the sorted range [fromIndex, toIndex) at the given byte offset.
        public static void encodeNode(long nodeOffset, WriteBuffer sink, int byteOffset, ArrayList byteStrings, int fromIndex, int toIndex, ArrayList indexes) {
            // An empty range is rejected, as is any sequence shorter than the bytes already
            // consumed.
            if (fromIndex >= toIndex) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            for (int i = fromIndex; i < toIndex; i++) {
                if (((ByteSequence) byteStrings.get(i)).size() < byteOffset) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
            ByteSequence from = (ByteSequence) byteStrings.get(fromIndex);
            ByteSequence to = (ByteSequence) byteStrings.get(toIndex - 1);
            int prefixIndex;
            // A sequence ending exactly at byteOffset fully matches this prefix, so its index
            // becomes the node's prefix index and it leaves the range; sorting puts it first. For
            // ab, abc, abd at offset 2, ab supplies the prefix index and the range continues at
            // abc.
            if (byteOffset == from.size()) {
                prefixIndex = ((Number) indexes.get(fromIndex)).intValue();
                fromIndex++;
                from = (ByteSequence) byteStrings.get(fromIndex);
            } else {
                prefixIndex = -1;
            }
            // Different first and last bytes at this offset mean the range splits, so a select
            // node is written; otherwise every sequence shares the byte and a scan node is
            // written.
            if (from.getByte(byteOffset) != to.getByte(byteOffset)) {
                // Counts distinct bytes at this offset, since in sorted input each change between
                // neighbours starts a new branch; for abc, abd, ax at offset 1 the bytes b, b, x
                // give 2.
                int choiceCount = 1;
                for (int i = fromIndex + 1; i < toIndex; i++) {
                    if (((ByteSequence) byteStrings.get(i - 1)).getByte(byteOffset) != ((ByteSequence) byteStrings.get(i)).getByte(byteOffset)) {
                        choiceCount++;
                    }
                }
                long size = sink.size;
                long intCount = 4;
                // sink.size counts bytes, so dividing by 4 gives ints written; adding nodeOffset,
                // 2 header ints, choiceCount bytes and choiceCount results gives where children
                // start. With 3 choices, nodeOffset 0 and an empty sink, children start at int 8.
                long childNodesOffset = size / intCount + nodeOffset + 2 + choiceCount * 2;
                sink.writeInt(choiceCount);
                sink.writeInt(prefixIndex);
                for (int i = fromIndex; i < toIndex; i++) {
                    byte rangeByte = ((ByteSequence) byteStrings.get(i)).getByte(byteOffset);
                    if (i == fromIndex || rangeByte != ((ByteSequence) byteStrings.get(i - 1)).getByte(byteOffset)) {
                        // Each distinct byte is written once, masked to 0..255 so negative Java
                        // bytes are stored unsigned.
                        sink.writeInt(rangeByte & 0xff);
                    }
                }
                // Children go into their own buffer and are appended after all results, which is
                // why their start was computed in advance.
                WriteBuffer childNodes = new WriteBuffer();
                int rangeEnd;
                // Walks the range one branch at a time, with rangeEnd marking the first sequence
                // whose byte differs.
                for (; fromIndex < toIndex; fromIndex = rangeEnd) {
                    byte rangeByte = ((ByteSequence) byteStrings.get(fromIndex)).getByte(byteOffset);
                    int i;
                    int rangeStart = i = fromIndex + 1;
                    while (true) {
                        if (i >= toIndex) {
                            rangeEnd = toIndex;
                            break;
                        }
                        if (rangeByte != ((ByteSequence) byteStrings.get(i)).getByte(byteOffset)) {
                            rangeEnd = i;
                            break;
                        }
                        i++;
                    }
                    // A branch with one sequence that ends right after this byte needs no child
                    // node, so its index is written as the result.
                    if (rangeStart == rangeEnd && byteOffset + 1 == ((ByteSequence) byteStrings.get(fromIndex)).size()) {
                        sink.writeInt(((Number) indexes.get(fromIndex)).intValue());
                    } else {
                        // Otherwise the result is the child's absolute int position negated, taken
                        // from the child buffer's size before the child is written; negative
                        // results thus mean child nodes and non-negative ones mean indexes.
                        sink.writeInt((int) (childNodes.size / intCount + childNodesOffset) * -1);
                        encodeNode(childNodesOffset, childNodes, byteOffset + 1, byteStrings, fromIndex, rangeEnd, indexes);
                    }
                }
                sink.writeAll(childNodes);
            } else {
                // Every sequence shares the byte at byteOffset, so the shared run is measured
                // between the first and last sequence, which in sorted order bounds those between;
                // abcx and abcy from offset 0 give prefixLength 3.
                int min = Math.min(from.size(), to.size());
                int prefixLength = 0;
                for (int i = byteOffset; i < min && from.getByte(i) == to.getByte(i); i++) {
                    prefixLength++;
                }
                long size = sink.size;
                long intCount = 4;
                // Children start after the 2 header ints, the prefixLength bytes and the single
                // result int.
                long childNodesOffset = size / intCount + nodeOffset + 2 + prefixLength + 1L;
                // The negated length marks a scan node, told apart from a select node's positive
                // choice count.
                sink.writeInt(-prefixLength);
                sink.writeInt(prefixIndex);
                int prefixEnd = prefixLength + byteOffset;
                for (; byteOffset < prefixEnd; byteOffset++) {
                    sink.writeInt(from.getByte(byteOffset) & 0xff);
                }
                // With one sequence left, it must end exactly where the shared run ends and its
                // index is the result; otherwise a child node continues matching at prefixEnd.
                if (fromIndex + 1 == toIndex) {
                    if (prefixEnd != ((ByteSequence) byteStrings.get(fromIndex)).size()) {
                        throw new IllegalStateException("Check failed.");
                    }
                    sink.writeInt(((Number) indexes.get(fromIndex)).intValue());
                } else {
                    WriteBuffer childNodes = new WriteBuffer();
                    // The child buffer is still empty, so the reference is just the negated
                    // childNodesOffset.
                    sink.writeInt((int) (childNodes.size / intCount + childNodesOffset) * -1);
                    encodeNode(childNodesOffset, childNodes, prefixEnd, byteStrings, fromIndex, toIndex, indexes);
                    sink.writeAll(childNodes);
                }
            }
        }
    }

    public SegmentList(ByteSequence[] byteSequenceArr, int[] iArr) {
        this.segments = byteSequenceArr;
        this.values = iArr;
    }

    @Override
    public final boolean contains(Object obj) {
        // Non-ByteSequence arguments never reach the parent search: contains gives false and the
        // index searches give -1.
        if (obj instanceof ByteSequence) {
            return super.contains((ByteSequence) obj);
        }
        return false;
    }

    @Override
    public final int getSize() {
        // Size follows the segments array alone; values is not consulted.
        return this.segments.length;
    }

    @Override
    public final Object get(int i) {
        return this.segments[i];
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof ByteSequence) {
            return super.indexOf((ByteSequence) obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof ByteSequence) {
            return super.lastIndexOf((ByteSequence) obj);
        }
        return -1;
    }
}
