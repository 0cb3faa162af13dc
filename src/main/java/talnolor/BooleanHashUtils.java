/*
 * Mixes one boolean into a running hash as (seed + boolean hash) * multiplier; seed 0, true and 31
 * give 1231*31 = 38161.
 */
package talnolor;

public final class BooleanHashUtils
{
    public static int combineHash(final int seed, final int multiplier, final boolean value) {
        return (seed + Boolean.hashCode(value)) * multiplier;
    }
}
