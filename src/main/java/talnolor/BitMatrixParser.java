package talnolor;

/**
 * Reads format and version information from a QR code bit matrix.
 */
public final class BitMatrixParser {
    public final BitMatrix matrix;
    public boolean mirrored;
    public Version cachedVersion;
    public FormatInformation formatInfo;

    /**
     * @throws PrebuiltException if the dimension of {@code bitMatrix} is below 21 or not of the form 4k + 1
     */
    public BitMatrixParser(BitMatrix bitMatrix) throws PrebuiltException {
        int dimension = bitMatrix.dimension;
        // Valid sizes are 21, 25, 29 and so on; (dimension & 3) == 1 checks the 4k + 1 form, e.g.
        // 25 & 3 = 1 but 23 & 3 = 3.
        if (dimension < 21 || (dimension & 0x03) != 1) {
            throw PrebuiltException.obtain();
        }
        this.matrix = bitMatrix;
    }

    /**
     * Appends the module at (i, j), or at (j, i) when mirrored, as the new lowest bit; e.g. 0b101
     * followed by a set module gives 0b1011.
     */
    public final int copyBit(int i, int j, int versionBits) {
        boolean bit = mirrored ? matrix.get(j, i) : matrix.get(i, j);
        return bit ? (versionBits << 1) | 0x1 : versionBits << 1;
    }

    /**
     * <p>Reads format information from one of its two locations within the QR Code.</p>
     *
     * @return {@link FormatInformation}
     */
    public final FormatInformation readFormatInformation() throws PrebuiltException {
        // The first successful result is cached and returned later without rereading, even if
        // mirrored has changed since.
        FormatInformation formatInfo = this.formatInfo;
        if (formatInfo != null) {
            return formatInfo;
        }
        // Read top-left format info bits
        int formatInfoBits1 = 0;
        // Bits are appended most significant first, so the order of these copyBit calls fixes the
        // bit order and must not change. Both copies come to 15 bits: 6 + 3 + 6 here, 7 + 8 below.
        for (int i = 0; i < 6; i++) {
            formatInfoBits1 = copyBit(i, 8, formatInfoBits1);
        }
        // (6, 8) and (8, 6) are skipped
        formatInfoBits1 = copyBit(7, 8, formatInfoBits1);
        formatInfoBits1 = copyBit(8, 8, formatInfoBits1);
        formatInfoBits1 = copyBit(8, 7, formatInfoBits1);
        for (int j = 5; j >= 0; j--) {
            formatInfoBits1 = copyBit(8, j, formatInfoBits1);
        }
        // Read the top-right/bottom-left pattern
        int dimension = matrix.dimension;
        int formatInfoBits2 = 0;
        int jMin = dimension - 7;
        for (int j = dimension - 1; j >= jMin; j--) {
            formatInfoBits2 = copyBit(8, j, formatInfoBits2);
        }
        for (int i = dimension - 8; i < dimension; i++) {
            formatInfoBits2 = copyBit(i, 8, formatInfoBits2);
        }
        formatInfo = FormatInformation.decode(formatInfoBits1, formatInfoBits2);
        if (formatInfo == null) {
            // Only if neither copy decodes are both words retried once after XOR with 0x5412; a
            // second failure throws.
            formatInfoBits1 ^= 0x5412;
            formatInfoBits2 ^= 0x5412;
            formatInfo = FormatInformation.decode(formatInfoBits1, formatInfoBits2);
        }
        if (formatInfo == null) {
            throw PrebuiltException.obtain();
        }
        return this.formatInfo = formatInfo;
    }

    /**
     * <p>Reads version information from one of its two locations within the QR Code.</p>
     *
     * @return {@link Version}
     */
    public final Version readVersion() throws PrebuiltException {
        Version cachedVersion = this.cachedVersion;
        if (cachedVersion != null) {
            return cachedVersion;
        }
        int dimension = matrix.dimension;
        // Size gives the version: 21 → 1, 25 → 2, 45 → 7. Up to version 6 no version block is
        // read, and that result is not cached.
        int provisionalVersion = (dimension - 17) / 4;
        if (provisionalVersion <= 6) {
            return Version.getVersionForNumber(provisionalVersion);
        }
        // Read top-right version info: 3 wide by 6 tall
        int versionBits = 0;
        // Each copy is 3 × 6 = 18 bits. A decode counts only if its number matches the size, e.g.
        // version 7 needs dimension 45.
        int ijMin = dimension - 11;
        for (int j = 5; j >= 0; j--) {
            for (int i = dimension - 9; i >= ijMin; i--) {
                versionBits = copyBit(i, j, versionBits);
            }
        }
        Version theParsedVersion = Version.decodeVersionInformation(versionBits);
        if (theParsedVersion != null && theParsedVersion.versionNumber * 4 + 17 == dimension) {
            return this.cachedVersion = theParsedVersion;
        }
        // Hmm, failed. Try bottom left: 6 wide by 3 tall
        versionBits = 0;
        for (int i = 5; i >= 0; i--) {
            for (int j = dimension - 9; j >= ijMin; j--) {
                versionBits = copyBit(i, j, versionBits);
            }
        }
        theParsedVersion = Version.decodeVersionInformation(versionBits);
        if (theParsedVersion != null && theParsedVersion.versionNumber * 4 + 17 == dimension) {
            return this.cachedVersion = theParsedVersion;
        }
        throw PrebuiltException.obtain();
    }

    public final void remask() {
        // Does nothing until readFormatInformation has succeeded.
        if (formatInfo == null) {
            return; // We don't know the mask type
        }
        // formatInfo.dataMask indexes DataMask.values(), so the enum order must match the mask
        // codes.
        DataMask dataMask = DataMask.values()[formatInfo.dataMask];
        BitMatrix matrix = this.matrix;
        for (int i = 0; i < matrix.dimension; i++) {
            for (int j = 0; j < matrix.dimension; j++) {
                if (dataMask.isMasked(i, j)) {
                    matrix.flip(j, i);
                }
            }
        }
    }
}
