/*
 * Builds an emoji lookup from metadata stored in a flatbuffer. For each entry, it writes the int
 * in field 4 as chars into emojiChars and inserts the emoji's codepoint sequence into a trie keyed
 * by codepoint. The emoji is stored on the node where its sequence ends. TrieNode.insert recurses
 * one codepoint per level, starting from a root sized for 1024 children.
 */
package talnolor;

import android.graphics.Typeface;
import android.util.SparseArray;

/** Maps unicode codepoints to corresponding {@link EmojiMetadata}. */
public final class EmojiLookup {
    public final Typeface typeface;
    /**
     * First codepoint of every emoji in the metadata list, two chars per entry.
     */
    public final char[] emojiChars;

    public final MetadataList metadata;
    public final TrieNode root;

    public EmojiLookup(Typeface typeface, MetadataList metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
        root = new TrieNode(1024);

        // Entry count of the metadata list, read from its flatbuffer vector
        int listOffset = metadata.fieldOffset(6);
        int size;
        // An absent field reads as offset 0, which yields zero entries and an empty array.
        if (listOffset != 0) {
            int vectorPos = listOffset + metadata.position;
            int vectorStart = metadata.buffer.getInt(vectorPos) + vectorPos;
            size = metadata.buffer.getInt(vectorStart);
        } else {
            size = 0;
        }
        // Two slots per entry let toChars write a surrogate pair without touching the next entry.
        // For example, entry 3 writes to indices 6 and 7.
        emojiChars = new char[size * 2];
        // The count is read the same way as size, so the loop never runs past the array.
        int countOffset = metadata.fieldOffset(6);
        int count;
        if (countOffset != 0) {
            int vectorPos = countOffset + metadata.position;
            int vectorStart = metadata.buffer.getInt(vectorPos) + vectorPos;
            count = metadata.buffer.getInt(vectorStart);
        } else {
            count = 0;
        }
        for (int index = 0; index < count; ++index) {
            EmojiMetadata emoji = new EmojiMetadata(this, index);
            EmojiMetadataEntry entry = emoji.getMetadataItem();
            int idOffset = entry.fieldOffset(4);
            // A missing field 4 writes codepoint 0.
            Character.toChars(idOffset != 0 ? entry.buffer.getInt(idOffset + entry.position) : 0, emojiChars, index * 2);

            // Add the emoji's codepoint sequence to the lookup trie.
            Checks.checkArgument("invalid metadata codepoint length", emoji.getCodepointsLength() > 0);
            // end is the inclusive index of the last codepoint.
            root.insert(emoji, 0, emoji.getCodepointsLength() - 1);
        }
    }

    /**
     * Trie node whose children are keyed by codepoint; leaf is set on the node where an emoji's
     * sequence ends.
     */
    public static final class TrieNode {
        public EmojiMetadata leaf;
        public final SparseArray<TrieNode> children;

        public TrieNode() {
            this(1);
        }

        /**
         * childSize is only the initial capacity: the root uses 1024 and other nodes use 1.
         */
        public TrieNode(int childSize) {
            children = new SparseArray<>(childSize);
        }

        /**
         * Walks the codepoints from start to end inclusive, reusing or creating one child per
         * codepoint. For example, start 0 and end 2 descend three levels and set leaf on the
         * third. A later emoji with the same sequence replaces that leaf.
         */
        public final void insert(EmojiMetadata emoji, int start, int end) {
            final int key = emoji.getCodepointAt(start);
            TrieNode child = children == null ? null : children.get(key);
            if (child == null) {
                child = new TrieNode();
                children.put(emoji.getCodepointAt(start), child);
            }
            if (end > start) {
                child.insert(emoji, start + 1, end);
            } else {
                child.leaf = emoji;
            }
        }
    }
}
