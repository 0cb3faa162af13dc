/*
 * Decodes a five-digit UPC/EAN supplemental barcode from a row, starting right after the guard
 * range. Each digit's bar widths are measured into shared counters. Digits whose decoded value is
 * 10 or more set a bit in a five-bit parity mask. The mask is matched against parityTable to find
 * the check digit, which must agree with a weighted checksum of the digits. A suggested-price
 * metadata entry is derived from the digits, and a result is returned spanning from the guard
 * midpoint to the end of the last digit.
 */
package talnolor;

import java.util.EnumMap;

public final class UpcEanExtension5Decoder {
    public static final int[] parityTable = {};
    /**
     * The counters and builder are reused on every call and reset at the start of decodeRow, so
     * overlapping calls on one instance would share them.
     */
    public final int[] counters;
    public final StringBuilder resultBuilder;

    public UpcEanExtension5Decoder() {
        this.counters = new int[4];
        this.resultBuilder = new StringBuilder();
    }

    public final DecodeResult decodeRow(int pattern, BitRow row, int[] startRange) throws DecodeException {
        StringBuilder resultBuilder = this.resultBuilder;
        resultBuilder.setLength(0);
        int[] counters = this.counters;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int n = row.size;
        int n2 = startRange[1];
        int n3 = 0;
        // The loop stops after five digits or at the row end. If the row ends early, fewer digits
        // are read and the length check below rejects the row.
        for (int n4 = 0; n4 < 5 && n2 < n; ++n4) {
            int digit = PatternReader.decodeDigit(row, counters, n2, PatternReader.PATTERNS);
            // Values 10 to 19 mark the other parity set. Taking modulo 10 and adding 48 gives the
            // ASCII digit, so a value of 13 is appended as '3'.
            resultBuilder.append((char) (digit % 10 + 48));
            for (int n5 = 0; n5 < counters.length; n5++) {
                // Adds up the four measured widths to move the position past the digit just
                // decoded.
                n2 += counters[n5];
            }
            if (digit >= 10) {
                // The first digit sets bit 4 and the fifth sets bit 0. For example, other-parity
                // digits at positions 0 and 2 give a mask of 16 + 4 = 20.
                n3 |= 1 << 4 - n4;
            }
            if (n4 != 4) {
                // Skips the separator bars that come between digits. After the fifth digit, the
                // position is left at the end of its pattern for the result's end point.
                n2 = row.getNextUnset(row.getNextSet(n2));
            }
        }
        if (resultBuilder.length() != 5) {
            throw DecodeException.INSTANCE;
        }
        // The index of the parityTable entry that equals the mask is taken as the check digit. If
        // no entry matches, the row is rejected after the loop.
        for (int checkDigit = 0; checkDigit < 10; checkDigit++) {
            if (n3 == parityTable[checkDigit]) {
                String digits = resultBuilder.toString();
                int length = digits.length();
                int oddSum = 0;
                // Indexes 3 and 1 are weighted 3 here, and indexes 4, 2 and 0 are added once
                // below. Multiplying by 3 gives 9*(d1+d3) + 3*(d0+d2+d4). For "52495": (2+9)*3 +
                // (5+4+5) = 47, 47*3 = 141, so the check digit is 1.
                for (int i = length - 2; i >= 0; i -= 2) {
                    oddSum += digits.charAt(i) - 48;
                }
                int sum = oddSum * 3;
                for (int i = length - 1; i >= 0; i -= 2) {
                    sum += digits.charAt(i) - 48;
                }
                if (sum * 3 % 10 != checkDigit) {
                    throw DecodeException.INSTANCE;
                }
                String extension = resultBuilder.toString();
                EnumMap<BarcodeMetadata, Object> metadata;
                if (extension.length() == 5) {
                    char c = extension.charAt(0);
                    String price;
                    parse: {
                        String currency;
                        // A leading '5' selects the "$" prefix, and a leading '0' or any other
                        // digit gives no prefix. A leading '9' first checks the codes "90000" (no
                        // price), "99990" ("Used") and "99991" ("0.00"). Any other '9' code is
                        // parsed as a plain amount.
                        if (c != '0') {
                            if (c != '5') {
                                currency = "";
                                if (c == '9') {
                                    switch (extension) {
                                        case "90000":
                                            price = null;
                                            break parse;
                                        case "99990":
                                            price = "Used";
                                            break parse;
                                        case "99991":
                                            price = "0.00";
                                            break parse;
                                        default:
                                            break;
                                    }
                                }
                            } else {
                                currency = "$";
                            }
                        } else {
                            currency = "";
                        }
                        // The last four digits are an amount in hundredths. "52495" gives 2495, so
                        // units "24", hundredths 95, and the price "$24.95". "50105" gives
                        // "$1.05", with a leading zero added to the hundredths.
                        int rawAmount = Integer.parseInt(extension.substring(1));
                        String units = String.valueOf(rawAmount / 100);
                        int hundredths = rawAmount % 100;
                        price = currency + units + "." + (hundredths < 10 ? "0".concat(String.valueOf(hundredths)) : String.valueOf(hundredths));
                    }
                    if (price != null) {
                        metadata = new EnumMap<>(BarcodeMetadata.class);
                        metadata.put(BarcodeMetadata.SUGGESTED_PRICE, price);
                    } else {
                        // A null price, as for "90000", means the result carries no metadata at
                        // all.
                        metadata = null;
                    }
                } else {
                    metadata = null;
                }
                Point[] points = new Point[2];
                // The row coordinate passed in as pattern becomes the y value of both points. The
                // first point's x is the midpoint of the start guard, and the second is the
                // position after the last digit.
                float y = pattern;
                points[0] = new Point((startRange[0] + startRange[1]) / 2.0F, y);
                points[1] = new Point(n2, y);
                DecodeResult result = new DecodeResult(extension, null, points, SymbologyFormat.UPC_EAN_EXTENSION);
                if (metadata != null) {
                    result.putAllMetadata(metadata);
                }
                return result;
            }
        }
        throw DecodeException.INSTANCE;
    }
}
