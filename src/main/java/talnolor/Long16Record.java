/*
 * Immutable value holding sixteen long fields in a fixed order, with equality and hashing defined
 * field by field. equals compares each pair through ColorValues.areEqual from first to sixteenth
 * and stops at the first mismatch. hashCode folds the fields in the same order through
 * ColorMath.hashStep with 31. Equal records must give equal hash codes, so a field added to or
 * removed from one method must change the other too.
 */
package talnolor;

public final class Long16Record {
    /**
     * All fields are final and set only in the constructor, so a record never changes after
     * creation.
     */
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;
    public final long fifth;
    public final long sixth;
    public final long seventh;
    public final long eighth;
    public final long ninth;
    public final long tenth;
    public final long eleventh;
    public final long twelfth;
    public final long thirteenth;
    public final long fourteenth;
    public final long fifteenth;
    public final long sixteenth;

    /**
     * Arguments map one to one onto fields in declaration order, so swapping two arguments yields
     * a different record.
     */
    public Long16Record(long first, long second, long third, long fourth, long fifth, long sixth, long seventh, long eighth, long ninth, long tenth, long eleventh, long twelfth, long thirteenth, long fourteenth, long fifteenth, long sixteenth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.twelfth = twelfth;
        this.thirteenth = thirteenth;
        this.fourteenth = fourteenth;
        this.fifteenth = fifteenth;
        this.sixteenth = sixteenth;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference is equal without comparing any fields.
        if (this == obj) {
            return true;
        }
        // Null and objects of other types compare unequal.
        if (obj == null || !(obj instanceof Long16Record)) {
            return false;
        }
        Long16Record long16Record = (Long16Record) obj;
        long otherFirst = long16Record.first;
        // Fields are compared through ColorValues.areEqual rather than ==, so that method's notion
        // of equality decides the result. The first differing field returns false at once.
        if (!ColorValues.areEqual(this.first, otherFirst)) {
            return false;
        }
        long ownSecond = this.second;
        long otherSecond = long16Record.second;
        if (!ColorValues.areEqual(ownSecond, otherSecond)) {
            return false;
        }
        long ownThird = this.third;
        long otherThird = long16Record.third;
        if (!ColorValues.areEqual(ownThird, otherThird)) {
            return false;
        }
        long ownFourth = this.fourth;
        long otherFourth = long16Record.fourth;
        if (!ColorValues.areEqual(ownFourth, otherFourth)) {
            return false;
        }
        long ownFifth = this.fifth;
        long otherFifth = long16Record.fifth;
        if (!ColorValues.areEqual(ownFifth, otherFifth)) {
            return false;
        }
        long ownSixth = this.sixth;
        long otherSixth = long16Record.sixth;
        if (!ColorValues.areEqual(ownSixth, otherSixth)) {
            return false;
        }
        long ownSeventh = this.seventh;
        long otherSeventh = long16Record.seventh;
        if (!ColorValues.areEqual(ownSeventh, otherSeventh)) {
            return false;
        }
        long ownEighth = this.eighth;
        long otherEighth = long16Record.eighth;
        if (!ColorValues.areEqual(ownEighth, otherEighth)) {
            return false;
        }
        long ownNinth = this.ninth;
        long otherNinth = long16Record.ninth;
        if (!ColorValues.areEqual(ownNinth, otherNinth)) {
            return false;
        }
        long ownTenth = this.tenth;
        long otherTenth = long16Record.tenth;
        if (!ColorValues.areEqual(ownTenth, otherTenth)) {
            return false;
        }
        long ownEleventh = this.eleventh;
        long otherEleventh = long16Record.eleventh;
        if (!ColorValues.areEqual(ownEleventh, otherEleventh)) {
            return false;
        }
        long ownTwelfth = this.twelfth;
        long otherTwelfth = long16Record.twelfth;
        if (!ColorValues.areEqual(ownTwelfth, otherTwelfth)) {
            return false;
        }
        long ownThirteenth = this.thirteenth;
        long otherThirteenth = long16Record.thirteenth;
        if (!ColorValues.areEqual(ownThirteenth, otherThirteenth)) {
            return false;
        }
        long ownFourteenth = this.fourteenth;
        long otherFourteenth = long16Record.fourteenth;
        if (!ColorValues.areEqual(ownFourteenth, otherFourteenth)) {
            return false;
        }
        long ownFifteenth = this.fifteenth;
        long otherFifteenth = long16Record.fifteenth;
        if (!ColorValues.areEqual(ownFifteenth, otherFifteenth)) {
            return false;
        }
        long ownSixteenth = this.sixteenth;
        long otherSixteenth = long16Record.sixteenth;
        // Reaching the last field means the first fifteen all matched, so this comparison decides
        // the result.
        return ColorValues.areEqual(ownSixteenth, otherSixteenth);
    }

    @Override
    public final int hashCode() {
        int stable = ColorValues.stable;
        // The innermost call starts with first's hash times 31. Each hashStep takes the running
        // value, 31 and the next field, from second to fifteenth. Sixteenth's hash is then added
        // last, without another step.
        return Long.hashCode(this.sixteenth) + ColorMath.hashStep(ColorMath.hashStep(ColorMath.hashStep(ColorMath.hashStep(ColorMath.hashStep(ColorMath.hashStep(ColorMath.hashStep(ColorMath.hashStep(ColorMath.hashStep(ColorMath.hashStep(ColorMath.hashStep(ColorMath.hashStep(ColorMath.hashStep(ColorMath.hashStep(Long.hashCode(this.first) * 31, 31, this.second), 31, this.third), 31, this.fourth), 31, this.fifth), 31, this.sixth), 31, this.seventh), 31, this.eighth), 31, this.ninth), 31, this.tenth), 31, this.eleventh), 31, this.twelfth), 31, this.thirteenth), 31, this.fourteenth), 31, this.fifteenth);
    }
}
