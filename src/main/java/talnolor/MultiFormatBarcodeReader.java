/*
 * Row reader for the EAN and UPC family. The constructor picks readers from the POSSIBLE_FORMATS
 * hint. decode locates the start guard once, passes it to each reader in order and returns the
 * first success, rewriting EAN-13 results that start with 0 as UPC-A.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes a row as EAN or UPC by trying each configured reader in turn.
 */

public final class MultiFormatBarcodeReader extends RowReader {

    public static final UpcEanReader[] EMPTY_READERS = new UpcEanReader[0];

    public final UpcEanReader[] readers;

    public MultiFormatBarcodeReader(EnumMap hints) {
        Collection collection = hints == null ? null : (Collection) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        ArrayList arrayList = new ArrayList();
        if (collection != null) {
            // UPC-A gets its own reader only when EAN-13 is not requested, because decode already
            // turns EAN-13 results with a leading 0 into UPC-A.
            if (collection.contains(BarcodeFormat.EAN_13)) {
                arrayList.add(new Ean13Reader());
            } else if (collection.contains(BarcodeFormat.UPC_A)) {
                arrayList.add(new UpcAReader());
            }
            if (collection.contains(BarcodeFormat.EAN_8)) {
                arrayList.add(new Ean8Reader());
            }
            if (collection.contains(BarcodeFormat.UPC_E)) {
                arrayList.add(new UpcEReader());
            }
        }
        // No hint, or a hint naming none of these formats, falls back to EAN-13, EAN-8 and UPC-E,
        // so readers is never empty.
        if (arrayList.isEmpty()) {
            arrayList.add(new Ean13Reader());
            arrayList.add(new Ean8Reader());
            arrayList.add(new UpcEReader());
        }
        this.readers = (UpcEanReader[]) arrayList.toArray(EMPTY_READERS);
    }

    @Override
    public DecodeResult decode(int i, BitArray row, Map<DecodeHintType, ?> map) throws NotFoundException {
        // Called outside the try, so a failure here leaves decode at once without trying any
        // reader.
        int[] startRange = UpcEanReader.findStartGuardPattern(row);
        for (final UpcEanReader reader : this.readers) {
            try {
                DecodeResult result = reader.decodeRow(i, row, startRange, map);
                // An EAN-13 code with a leading zero is reported as UPC-A when UPC-A is allowed
                boolean z = result.format == BarcodeFormat.EAN_13 && result.text.charAt(0) == '0';
                Collection collection = map == null ? null : (Collection) map.get(DecodeHintType.POSSIBLE_FORMATS);
                boolean z2 = collection == null || collection.contains(BarcodeFormat.UPC_A);
                if (!z || !z2) {
                    return result;
                }
                // Example: EAN-13 text 0123456789012 becomes UPC-A 123456789012, keeping the same
                // raw bytes, points and metadata.
                String strSubstring = result.text.substring(1);
                DecodeResult converted = new DecodeResult(strSubstring, result.rawBytes, result.resultPoints, BarcodeFormat.UPC_A);
                converted.putAllMetadata(result.metadata);
                return converted;
            } catch (ReaderException e) {
                // try the next reader
            }
        }
        // Reached only when every reader threw a ReaderException.
        throw NotFoundException.INSTANCE;
    }

    @Override
    public final void reset() {
        for (final UpcEanReader reader : this.readers) {
            reader.getClass();
        }
    }
}
