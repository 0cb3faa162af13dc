/*
 * Runs Reed-Solomon error correction in place over a block of codewords, either all of them or one
 * of two interleaved halves.
 */
package talnolor;

public final class InterleavedReedSolomon {
    public final ReedSolomonDecoder decoder = new ReedSolomonDecoder(ReedSolomonGF.FIELD);

    // mode 0 corrects all codewords, otherwise only the even (1) or odd (2) ones
    public final void decode(byte[] codewordBytes, int start, int dataCodewords, int ecCodewords, int mode) throws CachedException {
        int codewords = dataCodewords + ecCodewords;
        // Interleaved modes take every other byte, so array size and error-correction count halve:
        // 10 data plus 6 ec in mode 1 gives 8 entries from indexes 0, 2, ..., 14 with 3 ec.
        int divisor = mode == 0 ? 1 : 2;
        int[] codewordsInts = new int[codewords / divisor];
        for (int i = 0; i < codewords; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewordsInts[i / divisor] = codewordBytes[i + start] & 255;
            }
        }
        try {
            this.decoder.decode(codewordsInts, ecCodewords / divisor);
        } catch (ReedSolomonException e) {
            throw CachedException.getInstance();
        }
        // Only data positions are written back; corrected error-correction bytes are left as they
        // were.
        for (int i = 0; i < dataCodewords; i++) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewordBytes[i + start] = (byte) codewordsInts[i / divisor];
            }
        }
    }
}
