/*
 * Keeps one consent status per purpose in an EnumMap and converts it to and from a compact string.
 * The string is a leading '1' followed by one status-code character per purpose, in enum order.
 * fromString parses that form, toString writes it, and setStatus and setLegacyValue update single
 * entries.
 */
package talnolor;

import java.util.EnumMap;

public final class ConsentStatusMap {
    public final EnumMap<ConsentData.Purpose, ConsentStatus> purposes;

    public ConsentStatusMap() {
        purposes = new EnumMap<>(ConsentData.Purpose.class);
    }
    /**
     * The entries are copied into a fresh EnumMap, so later changes to p do not reach this
     * instance.
     */
    public ConsentStatusMap(EnumMap<ConsentData.Purpose, ConsentStatus> p) {
        purposes = new EnumMap<>(ConsentData.Purpose.class);
        purposes.putAll(p);
    }

    public static ConsentStatusMap fromString(String str) {
        EnumMap<ConsentData.Purpose, ConsentStatus> result = new EnumMap<>(ConsentData.Purpose.class);

        // The string needs the '1' marker plus at least one character per purpose. With three
        // purposes, "1" plus three codes (length 4) passes, while a shorter string or one with
        // another first character yields an empty map. A null str throws.
        if (str.length() > ConsentData.Purpose.values().length && str.charAt(0) == '1') {
            int pos = 1;
            for (ConsentData.Purpose key : ConsentData.Purpose.values()) {
                char ch = str.charAt(pos++);
                // A character that matches no status code leaves the purpose UNSET instead of
                // failing.
                ConsentStatus value = ConsentStatus.UNSET;
                for (ConsentStatus status : ConsentStatus.values()) {
                    if (status.code == ch) {
                        value = status;
                        break;
                    }
                }
                result.put(key, value);
            }
            // Characters after the last purpose are ignored.
            return new ConsentStatusMap(result);
        }
        return new ConsentStatusMap();
    }

    public final void setStatus(ConsentData.Purpose purpose, ConsentStatus status) {
        purposes.put(purpose, status);
    }

    // Maps a numeric consent source to its status; unknown values become UNSET.
    public final void setLegacyValue(ConsentData.Purpose purpose, int value) {
        // Both -20 and 0 map to API, while 30 gives INITIALIZATION and -30 gives TCF, so the sign
        // matters.
        ConsentStatus status = ConsentStatus.UNSET;
        switch (value) {
            case -10: status = ConsentStatus.MANIFEST; break;
            case -20: status = ConsentStatus.API; break;
            case 30: status = ConsentStatus.INITIALIZATION; break;
            case -30: status = ConsentStatus.TCF; break;
            case 0: status = ConsentStatus.API; break;
        }
        purposes.put(purpose, status);
    }

    @Override
    public final String toString() {
        StringBuilder str = new StringBuilder("1");
        for (ConsentData.Purpose purpose : ConsentData.Purpose.values()) {
            ConsentStatus purposeStatus = purposes.get(purpose);
            // A purpose that was never set is written with UNSET's code. The output therefore
            // always has length one plus the number of purposes, and it passes fromString's length
            // and marker check.
            if (purposeStatus == null) {
                purposeStatus = ConsentStatus.UNSET;
            }
            str.append(purposeStatus.code);
        }
        return str.toString();
    }
}
