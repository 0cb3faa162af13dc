/*
 * Decodes one-dimensional barcodes by trying a list of format-specific readers in order and
 * returning the first success. The constructor builds that list from the POSSIBLE_FORMATS hint. It
 * falls back to a fixed full set when the hint is absent or names no supported format. reset is
 * forwarded to every reader.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Tries each configured one-dimensional barcode reader in turn. Without requested formats
 * all supported readers are used.
 */
public final class MultiFormatLinearReader extends BarcodeReader {

  public static final BarcodeReader[] EMPTY_READERS = new BarcodeReader[0];

  public final BarcodeReader[] readers;

  public MultiFormatLinearReader(EnumMap hints) {

    // Null hints or a missing POSSIBLE_FORMATS entry both lead to the full default reader set.
    @SuppressWarnings("unchecked")
    Collection<BarcodeType> possibleFormats = hints == null ? null :
        (Collection<BarcodeType>) hints.get(DecodeHint.POSSIBLE_FORMATS);
    // Only the presence of the hint counts; its value is never inspected.
    boolean useCode39CheckDigit = hints != null &&
                                  hints.get(DecodeHint.ASSUME_CODE_39_CHECK_DIGIT) != null;
    List<BarcodeReader> readers = new ArrayList<BarcodeReader>();
    if (possibleFormats != null) {
      // Any of the four EAN/UPC formats adds a single MultiFormatBarcodeReader, which receives the
      // full hints.
      if (possibleFormats.contains(BarcodeType.EAN_13) ||
          possibleFormats.contains(BarcodeType.UPC_A) ||
          possibleFormats.contains(BarcodeType.EAN_8) ||
          possibleFormats.contains(BarcodeType.UPC_E)) {
        readers.add(new MultiFormatBarcodeReader(hints));
      }
      if (possibleFormats.contains(BarcodeType.CODE_39)) {
        readers.add(new Code39Reader(useCode39CheckDigit));
      }
      if (possibleFormats.contains(BarcodeType.CODE_93)) {
        readers.add(new Code93Reader());
      }
      if (possibleFormats.contains(BarcodeType.CODE_128)) {
        readers.add(new Code128Reader());
      }
      if (possibleFormats.contains(BarcodeType.ITF)) {
        readers.add(new ItfReader());
      }
      if (possibleFormats.contains(BarcodeType.CODABAR)) {
        readers.add(new CodabarReader());
      }
      if (possibleFormats.contains(BarcodeType.RSS_14)) {
        readers.add(new Rss14Reader());
      }
      if (possibleFormats.contains(BarcodeType.RSS_EXPANDED)) {
        readers.add(new RssExpandedReader());
      }
    }
    // An empty list also results when the hint names only formats not handled here; in both cases
    // all eight readers are used, and Code 39 then ignores the check-digit hint.
    if (readers.isEmpty()) {
      readers.add(new MultiFormatBarcodeReader(hints));
      readers.add(new Code39Reader(false));
      readers.add(new CodabarReader());
      readers.add(new Code93Reader());
      readers.add(new Code128Reader());
      readers.add(new ItfReader());
      readers.add(new Rss14Reader());
      readers.add(new RssExpandedReader());
    }

    // The order of the list sets the order in which decode tries the readers.
    this.readers = readers.toArray(EMPTY_READERS);
  }

  @Override
  public final EncodeResult decode(int rotationDegrees, ScanData image, Map<DecodeHint, ?> hints) throws SilentException {
    // Each reader gets the same rotation, image and hints; a ReadFailureException moves on to the
    // next, while any other exception escapes at once.
    for (BarcodeReader reader : readers) {
      try {
        return reader.decode(rotationDegrees, image, hints);
      } catch (ReadFailureException iae) {
        // continue
      }
    }

    // Thrown only after every reader has failed.
    throw SilentException.INSTANCE;
  }

  @Override
  public final void reset() {
    for (BarcodeReader reader : readers) {
      reader.reset();
    }
  }
}
