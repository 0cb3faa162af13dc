/*
 * UTF-8 helpers over UTF-16 strings and signed bytes. utf8Length counts encoded bytes, isValidUtf8
 * checks a byte range with partialCodePoint handling a cut-off tail, and encodeUtf8 writes a
 * string into a byte range. Bytes are compared as signed Java values, so 0xC2 appears as -62 and
 * 0xBF as -65.
 */
package talnolor;

public final class Utf8Coder {

    public static final SafeUtf8Processor processor;

    static {
        if (UnsafeSupport.supported) {
            boolean fastArrays = UnsafeSupport.fastArrays;
        }
        processor = new SafeUtf8Processor();
    }

    /**
     * Starts from the UTF-16 length, since each char already counts one byte, and adds the extra
     * bytes. For "aé€" (length 3), é adds 1 and € adds 2 through the helper, giving 6.
     */
    public static int utf8Length(String sequence) {
        int utf16Length = sequence.length();
        int i = 0;
        while (i < utf16Length && sequence.charAt(i) < 128) {
            i++;
        }
        int utf8Length = utf16Length;
        while (i < utf16Length) {
            char c = sequence.charAt(i);
            if (c < 2048) {

                // (127 - c) >>> 31 is 1 when c > 127 and 0 otherwise, which adds the second byte
                // of a two-byte form without a branch.
                utf8Length += (127 - c) >>> 31;
                i++;
            } else {
                utf8Length += utf8Length(sequence, i);
                break;
            }
        }
        // A sum past Integer.MAX_VALUE wraps negative and falls below the UTF-16 length; adding
        // 2^32 in the message shows the true count.
        if (utf8Length < utf16Length) {
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (utf8Length + 4294967296L));
        }
        return utf8Length;
    }

    /**
     * Adds 2 for each char from U+0800 up. A surrogate pair counts 2 for its high half and skips
     * the low half, so the pair totals 4 with its two UTF-16 units.
     */
    private static int utf8Length(CharSequence sequence, int start) {
        int utf8Length = 0;
        int utf16Length = sequence.length();
        for (int i = start; i < utf16Length; i++) {
            char c = sequence.charAt(i);
            if (c < 2048) {
                utf8Length += (127 - c) >>> 31;
            } else {
                utf8Length += 2;
                if ('\ud800' <= c && c <= '\udfff') {
                    // codePointAt returns the surrogate itself unless it begins a valid pair,
                    // giving a value below 65536, so a lone high or low surrogate throws.
                    int cp = Character.codePointAt(sequence, i);
                    if (cp < 65536) {
                        throw new UnpairedSurrogateException(i, utf16Length);
                    }
                    i++;
                }
            }
        }
        return utf8Length;
    }

    /**
     * Returns true only when the bytes from index up to limit are complete, well-formed UTF-8; a
     * sequence cut off at limit yields false.
     */
    public static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // Skip the leading ASCII bytes
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        int state;
        found: {
            while (index < limit) {
                int next = index + 1;
                state = bytes[index];
                if (state < 0) {
                    // Values below -32 cover 0x80 to 0xDF. Stray continuation bytes and the
                    // overlong leads 0xC0 and 0xC1 fall below -62 and fail the next check.
                    if (state < -32) {
                        // two-byte sequence
                        if (next >= limit) {
                            break found;
                        }
                        if (state >= -62) {
                            index += 2;
                            if (bytes[next] <= -65) {
                                continue;
                            }
                        }
                    } else if (state < -16) {
                        // three-byte sequence
                        if (next >= limit - 1) {
                            state = partialCodePoint(bytes, next, limit);
                            break found;
                        }
                        int third = index + 2;
                        byte second = bytes[next];
                        // A continuation byte is at most -65 (0xBF). After lead 0xE0 the second
                        // byte must be at least 0xA0, which rejects overlong forms. After 0xED it
                        // must be below 0xA0, which rejects surrogate code points.
                        if (second <= -65 && (state != -32 || second >= -96) && (state != -19 || second < -96)) {
                            index += 3;
                            if (bytes[third] <= -65) {
                                continue;
                            }
                        }
                    } else {
                        // four-byte sequence
                        if (next >= limit - 2) {
                            state = partialCodePoint(bytes, next, limit);
                            break found;
                        }
                        int third = index + 2;
                        int second = bytes[next];
                        if (second <= -65) {
                            second += 112;
                            // Adding 112 maps a second byte of 0x90 to 0, and the lead's low
                            // nibble shifted to the top adds the higher bits. Zero means a code
                            // point from U+10000 to U+10FFFF: F0 90 gives 0 and passes, while F0
                            // 8F gives -1 and F4 90 gives 1, and both are rejected.
                            if (second + (state << 28) >> 30 == 0) {
                                int fourth = index + 3;
                                if (bytes[third] <= -65) {
                                    index += 4;
                                    if (bytes[fourth] <= -65) {
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                    state = -1;
                    break found;
                }
                index = next;
            }
            state = 0;
        }
        return state == 0;
    }

    /**
     * For the bytes after the lead at start - 1, returns -1 if the lead is above 0xF4 (-12) or a
     * later byte is not a continuation byte. Otherwise it returns the lead XORed with up to two
     * later bytes shifted 8 and 16 bits.
     */
    public static int partialCodePoint(byte[] bytes, int start, int end) {
        byte byte1 = bytes[start - 1];
        byte byte2;
        byte byte3;
        switch (end - start) {
            case 0:
                return byte1 <= -12 ? byte1 : -1;
            case 1:
                byte2 = bytes[start];
                return (byte1 > -12 || byte2 > -65) ? -1 : byte1 ^ (byte2 << 8);
            case 2:
                byte2 = bytes[start];
                byte3 = bytes[start + 1];
                return (byte1 > -12 || byte2 > -65 || byte3 > -65) ? -1 : ((byte2 << 8) ^ byte1 ^ (byte3 << 16));
            default:
                throw new AssertionError();
        }
    }

    /**
     * Writes in from offset using at most length bytes, and returns the index just past the last
     * byte, not a count: "aé€" at offset 0 returns 6. Lack of room throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int encodeUtf8(byte[] bytes, int offset, int length, String in) {
        int utf16Length = in.length();
        int limit = offset + length;
        int i;
        // ASCII fast path
        for (i = 0; i < utf16Length; i++) {
            int pos = i + offset;
            if (pos >= limit) {
                break;
            }
            char c = in.charAt(i);
            if (c >= '\u0080') {
                break;
            }
            bytes[pos] = (byte) c;
        }
        int j;
        if (i == utf16Length) {
            j = offset + utf16Length;
        } else {
            j = offset + i;
            for (; i < utf16Length; i++) {
                char c = in.charAt(i);
                if (c < '\u0080' && j < limit) {
                    bytes[j] = (byte) c;
                    j++;
                } else if (c < '\u0800' && j <= limit - 2) {
                    // 0x3c0 supplies the 110 prefix once cast to byte, so é (0xE9) becomes C3 A9.
                    bytes[j] = (byte) (c >>> 6 | 0x3c0);
                    bytes[j + 1] = (byte) (c & 0x3f | 0x80);
                    j += 2;
                } else {
                    // Reached for surrogates, and for any char when fewer than three bytes remain.
                    // A pair needs four free bytes.
                    if (c >= '\ud800' && '\udfff' >= c || j > limit - 3) {
                        if (j <= limit - 4) {
                            int next = i + 1;
                            if (next != in.length()) {
                                char low = in.charAt(next);
                                if (Character.isSurrogatePair(c, low)) {
                                    int codePoint = Character.toCodePoint(c, low);
                                    bytes[j] = (byte) (codePoint >>> 18 | 0xf0);
                                    bytes[j + 1] = (byte) (codePoint >>> 12 & 0x3f | 0x80);
                                    bytes[j + 2] = (byte) (codePoint >>> 6 & 0x3f | 0x80);
                                    bytes[j + 3] = (byte) (codePoint & 0x3f | 0x80);
                                    j += 4;
                                    i = next;
                                    continue;
                                }
                                i = next;
                            }
                            throw new UnpairedSurrogateException(i - 1, utf16Length);
                        }
                        if ('\ud800' <= c && c <= '\udfff') {
                            int next = i + 1;
                            if (next == in.length() || !Character.isSurrogatePair(c, in.charAt(next))) {
                                throw new UnpairedSurrogateException(i, utf16Length);
                            }
                        }
                        // Non-surrogate chars that do not fit end here, including one- and
                        // two-byte chars that failed the room checks above.
                        throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + j);
                    }
                    // Three-byte form with the 1110 prefix: € (U+20AC) becomes E2 82 AC.
                    bytes[j] = (byte) (c >>> 12 | 0x1e0);
                    bytes[j + 1] = (byte) (c >>> 6 & 0x3f | 0x80);
                    bytes[j + 2] = (byte) (c & 0x3f | 0x80);
                    j += 3;
                }
            }
        }
        return j;
    }
}
