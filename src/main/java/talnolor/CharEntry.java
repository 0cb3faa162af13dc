/*
 * Immutable pair of one character and an index, with the index passed to the IndexedEntry
 * constructor.
 */
package talnolor;

public final class CharEntry extends IndexedEntry {

    public final char character;

    public CharEntry(char character, int index) {
        super(index);
        this.character = character;
    }
}
