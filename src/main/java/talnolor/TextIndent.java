package talnolor;

/**
 * Immutable pair of packed text-unit values for the indent of the first line and of the other
 * lines, with value equality and a readable toString.
 */
public final class TextIndent {
    /**
     * None packs 0 for both lines.
     */
    public static final TextIndent None = new TextIndent(ColorCodec.packInt(0), ColorCodec.packInt(0) );

    public final long firstLine;

    public final long restLine;

    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextIndent)) {
            return false;
        }
        TextIndent other = (TextIndent) obj;
        // Each packed value is compared with TextUnits.isSame rather than with ==.
        if (!TextUnits.isSame(this.firstLine, other.firstLine)) {
            return false;
        }
        if (!TextUnits.isSame(this.restLine, other.restLine)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        TextUnitType[] types = TextUnits.TYPES;
        // Combines the two hashes as 31 times the hash of firstLine plus the hash of restLine.
        return Long.hashCode(this.restLine) + (Long.hashCode(this.firstLine) * 31);
    }

    @Override
    public final String toString() {
        // Each packed value is rendered through TextUnits.format.
        return "TextIndent(firstLine=" + TextUnits.format(this.firstLine) + ", restLine=" + TextUnits.format(this.restLine) + ")";
    }
}
