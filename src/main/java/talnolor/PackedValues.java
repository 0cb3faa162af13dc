package talnolor;

public final class PackedValues {

    // float bits go into the upper 32 bits, the flag into the lowest bit
    public static final long packFloatAndFlag(float value, boolean flag) {
        long v;
        int i = 32;
        v = 0L;

        if(flag == true) {
            v = 1L;
        }
        // Example: 1.0f with true packs to 0x3F80000000000001.
        return v & 0xffffffffL | (long) Float.floatToIntBits(value) << i;
    }
}
