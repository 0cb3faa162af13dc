package talnolor;

/**
 * One step of a generated hashCode over long fields: the hash so far plus the field's hash, times
 * the multiplier. The names are the ones the colour and dimension sets call it by.
 */
public final class ColorMath {

    private ColorMath() {
    }

    public static int hashStep(int hash, int multiplier, long field) {
        return (hash + Long.hashCode(field)) * multiplier;
    }

    public static int hashCombine(int hash, int multiplier, long field) {
        return hashStep(hash, multiplier, field);
    }

    public static int combineHash(int hash, int multiplier, long field) {
        return hashStep(hash, multiplier, field);
    }

    public static int mixHash(int hash, int multiplier, long field) {
        return hashStep(hash, multiplier, field);
    }

    public static int mix(int hash, int multiplier, long field) {
        return hashStep(hash, multiplier, field);
    }
}
