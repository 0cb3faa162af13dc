/*
 * Decodes an Aztec symbol from the input's matrix and returns it as an EncodeResult with format
 * AZTEC. AztecDetector locates the symbol, and HighLevelDecoder turns the detected result into
 * text, raw bytes, byte segments and an error-correction level. Detection runs first with
 * detect(false), and again with detect(true) only when the first attempt leaves result null. The
 * points from the attempt that succeeded go to an optional ResultPointCallback taken from the hint
 * map and are also stored on the result. Checked exceptions leave through sneakyThrow without
 * being declared.
 */
package talnolor;

import java.util.ArrayList;
import java.util.EnumMap;

public final class AztecDecoder implements Encoder2 {
    @Override
    public final void reset() {
    }

    @Override
    public final EncodeResult encode(EncodeInput input, EnumMap enumMap) {
        try {
            AztecDetector detector = new AztecDetector(input.getMatrix());
            HighLevelResult result = null;
            Point2[] points = null;
            PrebuiltException formatException;
            NotFoundException notFoundException;
            // Each catch records only its own exception and clears the other, so at most one of
            // the two is non-null when the second attempt runs.
            try {
                DetectorResult detected = detector.detect(false);
                points = detected.points;
                result = new HighLevelDecoder().decode(detected);
                formatException = null;
                notFoundException = null;
            } catch (NotFoundException e) {
                notFoundException = e;
                formatException = null;
            } catch (PrebuiltException e) {
                formatException = e;
                notFoundException = null;
            }
            if (result == null) {
                // Second attempt; an error from the first attempt is reported in preference
                try {
                    DetectorResult detected = detector.detect(true);
                    points = detected.points;
                    result = new HighLevelDecoder().decode(detected);
                } catch (NotFoundException | PrebuiltException e) {
                    // When the second attempt also fails, the first attempt's exception wins, with
                    // NotFoundException checked before PrebuiltException. The second attempt's own
                    // error is thrown only when the first recorded none.
                    if (notFoundException != null) {
                        throw notFoundException;
                    }
                    if (formatException != null) {
                        throw formatException;
                    }
                    throw e;
                }
            }
            if (enumMap != null) {
                ResultPointCallback resultPointCallback = (ResultPointCallback) enumMap.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
                if (resultPointCallback != null) {
                    int length = points.length;
                    for (int i = 0; i < length; i++) {
                        resultPointCallback.onPoint(points[i]);
                    }
                }
            }
            System.currentTimeMillis();
            EncodeResult encodeResult = new EncodeResult(result.text, result.rawBytes, points, BarcodeFormat.AZTEC, 0);
            ArrayList arrayList = result.byteSegments;
            if (arrayList != null) {
                encodeResult.putMetadata(ResultMetadataType.BYTE_SEGMENTS, arrayList);
            }
            String str = result.errorCorrectionLevel;
            if (str != null) {
                encodeResult.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, str);
            }
            return encodeResult;
        } catch (Throwable thrown) {
            // Every Throwable, checked ones included, is rethrown unchanged. The throw on
            // sneakyThrow's return value is never reached; it only lets the method end without a
            // return.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object is thrown as it is
        // and no checked exception needs declaring.
        throw (T) thrown;
    }
}
