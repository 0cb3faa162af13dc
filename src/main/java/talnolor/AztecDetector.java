/*
 * Locates an Aztec bull's eye in a BitGrid, reads its orientation and mode parameters, and samples
 * the whole symbol into a square grid. detect drives the work: it estimates the centre twice from
 * corner searches, then walks outwards ring by ring with getFirstDifferent, checking each ring
 * with getLineColor. It then reads the ring's sides with sample, corrects the parameter words with
 * ErrorCorrectionDecoder and hands the rotated corners to extractBits. detect writes its findings
 * into the public fields compact, nbLayers, nbDataBlocks, nbCenterLayers and shift. getDimension
 * and extractBits read those fields, so they give meaningful results only after detect has set
 * them.
 */
package talnolor;

/**
 * Detects an Aztec Code in an image, even if the code is rotated or skewed.
 */
public final class AztecDetector {

    /**
     * Every pixel read goes through this grid as get(x, y), with x the column and y the row.
     */
    public final BitGrid image;
    /**
     * Set by detect: true when the ring walk stopped at five boundaries, false at seven; it
     * selects the 7- or 10-bit side layout and the dimension formula.
     */
    public boolean compact;
    /**
     * Layer count decoded from the parameter words; the bit widths used in detect limit it to 1..4
     * when compact and 1..32 otherwise.
     */
    public int nbLayers;
    /**
     * Data block count decoded the same way: 1..64 when compact, 1..2048 otherwise.
     */
    public int nbDataBlocks;
    /**
     * Number of ring boundaries walked from the centre; detect accepts only 5 or 7.
     */
    public int nbCenterLayers;
    /**
     * Index 0..3 of the matched codewordTable entry, which is also the sampled side that is read
     * first.
     */
    public int shift;

    public AztecDetector(BitGrid image) {
        this.image = image;
    }

    /**
     * Detects an Aztec Code in an image.
     *
     * @param isMirror if true, image is a mirror-image of original
     * @return {@link AztecDetection} representing a detected Aztec Code
     * @throws SilentException
     *           if no Aztec Code can be found
     */
    public AztecDetection detect(boolean isMirror) throws SilentException {
        Point2 corner0, corner1, corner2, corner3;

        // First centre estimate comes from a corner search over the whole image; if that search
        // fails, four diagonal walks start seven pixels from the image centre.
        try {
            Point2[] cornerPoints = new RectangleCornerFinder(image).findCorners();
            corner0 = cornerPoints[0];
            corner1 = cornerPoints[1];
            corner2 = cornerPoints[2];
            corner3 = cornerPoints[3];
        } catch (SilentException ex) {

            int cx = image.width / 2;
            int cy = image.height / 2;

            // Each fallback walk follows pixels reading false outward toward one corner, moving
            // right and up for this one.
            corner0 = getFirstDifferent(new PixelPoint(cx + 7, cy - 7), false, 1, -1).toResultPoint();
            corner1 = getFirstDifferent(new PixelPoint(cx + 7, cy + 7), false, 1, 1).toResultPoint();
            corner2 = getFirstDifferent(new PixelPoint(cx - 7, cy + 7), false, -1, 1).toResultPoint();
            corner3 = getFirstDifferent(new PixelPoint(cx - 7, cy - 7), false, -1, -1).toResultPoint();

        }

        // The centre is the rounded mean of the four corners; for example, x values 10, 30, 30 and
        // 10 give 20.
        int cx = MathHelper.round((corner0.x + corner3.x + corner1.x + corner2.x) / 4.0f);
        int cy = MathHelper.round((corner0.y + corner3.y + corner1.y + corner2.y) / 4.0f);

        Point2 p1, p2, p3, p4;

        // Second corner search, given the first centre estimate, with the same fallback walks now
        // placed around that estimate.
        try {
            Point2[] cornerPoints = new RectangleCornerFinder(image, 15, cx, cy).findCorners();
            p1 = cornerPoints[0];
            p2 = cornerPoints[1];
            p3 = cornerPoints[2];
            p4 = cornerPoints[3];
        } catch (SilentException ex) {

            p1 = getFirstDifferent(new PixelPoint(cx + 7, cy - 7), false, 1, -1).toResultPoint();
            p2 = getFirstDifferent(new PixelPoint(cx + 7, cy + 7), false, 1, 1).toResultPoint();
            p3 = getFirstDifferent(new PixelPoint(cx - 7, cy + 7), false, -1, 1).toResultPoint();
            p4 = getFirstDifferent(new PixelPoint(cx - 7, cy - 7), false, -1, -1).toResultPoint();

        }

        // Recompute the center from the second set of corners
        cx = MathHelper.round((p1.x + p4.x + p2.x + p3.x) / 4.0f);
        cy = MathHelper.round((p1.y + p4.y + p2.y + p3.y) / 4.0f);
        PixelPoint pCenter = new PixelPoint(cx, cy);

        // Walk outwards ring by ring from the center of the bull's eye
        nbCenterLayers = 1;
        // The inner corners start at the centre pixel and, after each accepted ring, move to that
        // ring's outer corners.
        PixelPoint pInnerTopRight = pCenter;
        PixelPoint pInnerBottomRight = pCenter;
        PixelPoint pInnerBottomLeft = pCenter;
        PixelPoint pInnerTopLeft = pCenter;
        // The walk follows this color and flips it after every ring, so each walk crosses exactly
        // one color boundary.
        boolean white = true;

        // At most eight boundaries are taken; the loop ends earlier at the first ring that fails a
        // check.
        while (nbCenterLayers < 9) {

            PixelPoint pOuterTopRight = getFirstDifferent(pInnerTopRight, white, 1, -1);
            PixelPoint pOuterBottomRight = getFirstDifferent(pInnerBottomRight, white, 1, 1);
            PixelPoint pOuterBottomLeft = getFirstDifferent(pInnerBottomLeft, white, -1, 1);
            PixelPoint pOuterTopLeft = getFirstDifferent(pInnerTopLeft, white, -1, -1);

            // The first two boundaries are accepted unchecked; from the third on, each ring must
            // grow as expected and be closed.
            if (nbCenterLayers > 2) {
                // Expects the outer side to be about (n+2)/n times the inner side. For n=3, an
                // inner side of 30 px and an outer side of 50 px give 150/150 = 1.0, while an
                // outer side of 70 px gives 1.4 and ends the search.
                double ratio = MathHelper.distance(pOuterTopLeft.column, pOuterTopLeft.row, pOuterTopRight.column, pOuterTopRight.row) * nbCenterLayers
                        / (MathHelper.distance(pInnerTopLeft.column, pInnerTopLeft.row, pInnerTopRight.column, pInnerTopRight.row) * (nbCenterLayers + 2));
                if (ratio < 0.75 || ratio > 1.25) {
                    break;
                }

                // The new ring has to be a closed square of one color
                PixelPoint checkTopRight = new PixelPoint(pOuterTopRight.column - 3, pOuterTopRight.row + 3);
                PixelPoint checkBottomRight = new PixelPoint(pOuterBottomRight.column - 3, pOuterBottomRight.row - 3);
                PixelPoint checkBottomLeft = new PixelPoint(pOuterBottomLeft.column + 3, pOuterBottomLeft.row - 3);
                PixelPoint checkTopLeft = new PixelPoint(pOuterTopLeft.column + 3, pOuterTopLeft.row + 3);
                // getLineColor returns 0 for a mixed line, so a broken side, or sides of differing
                // color, end the search.
                int ringColor = getLineColor(checkTopLeft, checkTopRight);
                if (ringColor == 0
                        || getLineColor(checkTopRight, checkBottomRight) != ringColor
                        || getLineColor(checkBottomRight, checkBottomLeft) != ringColor
                        || getLineColor(checkBottomLeft, checkTopLeft) != ringColor) {
                    break;
                }
            }

            // Accepts the ring: its outer corners become the next starting points.
            pInnerTopRight = pOuterTopRight;
            pInnerBottomRight = pOuterBottomRight;
            pInnerBottomLeft = pOuterBottomLeft;
            pInnerTopLeft = pOuterTopLeft;

            white = !white;
            nbCenterLayers++;

        }

        // Five boundaries mean compact and seven mean full; any other count is rejected, including
        // 9, which the loop reaches without a break.
        if (nbCenterLayers != 5 && nbCenterLayers != 7) {
            throw SilentException.INSTANCE;
        }

        compact = nbCenterLayers == 5;

        // Expand the square by .5 pixel in each direction so that we're on the border
        // between the white square and the black square
        Point2[] innerCorners = {
                new Point2(pInnerTopRight.column + 0.5f, pInnerTopRight.row - 0.5f),
                new Point2(pInnerBottomRight.column + 0.5f, pInnerBottomRight.row + 0.5f),
                new Point2(pInnerBottomLeft.column - 0.5f, pInnerBottomLeft.row + 0.5f),
                new Point2(pInnerTopLeft.column - 0.5f, pInnerTopLeft.row - 0.5f) };

        // Scales the box about its centre by 2n/(2n-3); for n=5 the 7-module box becomes the
        // 10-module box whose corners are read against codewordTable.
        Point2[] correctPoints =
                adjustCorners(innerCorners,
                        nbCenterLayers * 2 - 3,
                        nbCenterLayers * 2);

        // Swapping corners 0 and 2 reverses the direction in which the four sides are walked.
        if (isMirror) {
            Point2 temp = correctPoints[0];
            correctPoints[0] = correctPoints[2];
            correctPoints[2] = temp;
        }

        // sample and extractBits read pixels at these corners, so any corner outside the image
        // rejects the detection.
        if (!isInBounds(correctPoints[0]) ||
                !isInBounds(correctPoints[1]) ||
                !isInBounds(correctPoints[2]) ||
                !isInBounds(correctPoints[3])) {
            throw SilentException.INSTANCE;
        }

        // Sample the four sides of the bull's eye
        int[] bits = new int[4];
        // Each side gets 2n samples, 10 when compact and 14 otherwise, running from its corner up
        // to but not including the next corner.
        int t = nbCenterLayers * 2;
        bits[0] = sample(correctPoints[0], correctPoints[1], t);
        bits[1] = sample(correctPoints[1], correctPoints[2], t);
        bits[2] = sample(correctPoints[2], correctPoints[3], t);
        bits[3] = sample(correctPoints[3], correctPoints[0], t);

        // Read the corner modules
        int startCode = 0;
        // Per side, keeps the first two samples (temp >> (t-2)) and the last sample (temp & 1),
        // packing them as three of the twelve bits.
        for (int i = 0; i < 4; i++) {
            int temp = bits[i];
            startCode = (startCode << 3) + (((temp >> (t - 2)) << 1) + (temp & 1));
        }

        // Rotating right by one moves the final bit, the module before corner 0, to the top. Each
        // triple then reads module before the corner, corner, module after, which is the order
        // codewordTable expects.
        startCode = ((startCode & 1) << 11) + (startCode >> 1);
        for (int candidate = 0; candidate < 4; candidate++) {
            // Up to two differing bits are tolerated; the first matching entry fixes the rotation,
            // and the method returns from inside this branch.
            if (Integer.bitCount(codewordTable[candidate] ^ startCode) <= 2) {
                shift = candidate;

                long parameterData = 0;
                for (int i = 0; i < 4; i++) {
                    // the shift gives the rotation of the code
                    int temp = bits[(shift + i) % 4];

                    // Compact sides give samples 2..8, 7 bits each and 28 in all. Full sides give
                    // samples 2..6 and 8..12, leaving out sample 7, for 10 bits each and 40 in
                    // all, hence the long.
                    if (compact) {
                        parameterData <<= 7;
                        parameterData += (temp >> 1) & 0x7F;
                    } else {
                        parameterData <<= 10;
                        parameterData += ((temp >> 2) & (0x1f << 5)) + ((temp >> 1) & 0x1F);
                    }
                }

                // Correct parameter data
                int numCodewords;
                int paramNumCodewords;
                if (compact) {
                    numCodewords = 7;
                    paramNumCodewords = 2;
                } else {
                    numCodewords = 10;
                    paramNumCodewords = 4;
                }
                // Splits the bits into 4-bit words, filled from the last index so the first
                // sampled bits land in word 0; the 28 compact bits give 7 words.
                int[] parameterWords = new int[numCodewords];

                for (int i = parameterWords.length - 1; i >= 0; i--) {
                    parameterWords[i] = ((int) parameterData) & 0xF;
                    parameterData >>= 4;
                }

                try {
                    // The last 5 words (compact) or 6 words (full) are check words; any decode
                    // failure is reported as no code found.
                    ErrorCorrectionDecoder rsDecoder = new ErrorCorrectionDecoder(GaloisField.AZTEC_PARAM_FIELD);
                    rsDecoder.decode(parameterWords, parameterWords.length - paramNumCodewords);
                } catch (ErrorCorrectionException ignored) {
                    throw SilentException.INSTANCE;
                }

                // Only the first 2 or 4 corrected words carry data, which is 8 or 16 bits.
                parameterData = 0;
                for (int i = 0; i < paramNumCodewords; i++) {
                    parameterData <<= 4;
                    parameterData += parameterWords[i];
                }

                // Compact: the top 2 bits are layers minus one and the low 6 bits are blocks minus
                // one, so 133 (0b10000101) gives 3 layers and 6 blocks. Full works the same way
                // with the top 5 bits and the low 11 bits.
                if (compact) {
                    nbLayers = (int) ((parameterData >> 6) + 1);
                    nbDataBlocks = (int) ((parameterData & 0x3F) + 1);
                } else {
                    nbLayers = (int) ((parameterData >> 11) + 1);
                    nbDataBlocks = (int) ((parameterData & 0x7FF) + 1);
                }

                // Rotates the corners by shift so that rect1 is the corner that starts the side
                // read first.
                Point2 rect1 = correctPoints[shift % 4];
                Point2 rect2 = correctPoints[(shift + 1) % 4];
                Point2 rect3 = correctPoints[(shift + 2) % 4];
                Point2 rect4 = correctPoints[(shift + 3) % 4];

                // Must follow the assignments above, because extractBits sizes its grid through
                // getDimension, which reads compact and nbLayers.
                BitGrid bits2 = extractBits(rect1, rect2, rect3, rect4);

                // Grows the 2n-module box to the full symbol size for the corners that are
                // returned.
                correctPoints = adjustCorners(correctPoints, 2 * nbCenterLayers, getDimension());

                return new AztecDetection(bits2, correctPoints, compact, nbDataBlocks, nbLayers);
            }
        }

        // Reached when no codewordTable entry lies within two bits of the start code.
        throw SilentException.INSTANCE;

    }

    /**
     * Moves each corner along its diagonal, away from the diagonal's midpoint, to
     * matrixSize/padding times its former distance. Because shift multiplies the whole diagonal, a
     * shift of 0.5 leaves the corners unchanged. With padding 7 and matrixSize 10, shift is about
     * 0.714 and a corner 7 px from the midpoint ends up 10 px away. Corners 0/2 and 1/3 are
     * handled as separate pairs.
     */
    public static Point2[] adjustCorners(Point2[] corners, int padding, int matrixSize) {
        Point2[] result = new Point2[4];
        float shift = matrixSize / (2.0f * padding);
        float cx0 = (corners[0].x + corners[2].x) / 2.0f;
        float cy0 = (corners[0].y + corners[2].y) / 2.0f;
        result[0] = new Point2(
            cx0 + (corners[0].x - corners[2].x) * shift,
            cy0 + (corners[0].y - corners[2].y) * shift);
        result[2] = new Point2(
            cx0 - (corners[0].x - corners[2].x) * shift,
            cy0 - (corners[0].y - corners[2].y) * shift);
        float cx1 = (corners[1].x + corners[3].x) / 2.0f;
        float cy1 = (corners[1].y + corners[3].y) / 2.0f;
        result[1] = new Point2(
            cx1 + (corners[1].x - corners[3].x) * shift,
            cy1 + (corners[1].y - corners[3].y) * shift);
        result[3] = new Point2(
            cx1 - (corners[1].x - corners[3].x) * shift,
            cy1 - (corners[1].y - corners[3].y) * shift);
        return result;
    }

    /**
     * Samples the code area between the given corners into a square grid.
     */
    private BitGrid extractBits(
            Point2 rectInner1,
            Point2 rectInner2,
            Point2 rectInner3,
            Point2 rectInner4) throws SilentException {

        // Places the 2n-module bull's eye box in the middle of the dimension-sized grid; compact
        // with 1 layer gives dimension 15 and n 5, so low is 2.5 and high is 12.5.
        int dimension = getDimension();
        float low = dimension / 2.0f - nbCenterLayers;
        float high = dimension / 2.0f + nbCenterLayers;

        // The transform maps the grid square low..high onto the four given corners, so each grid
        // cell is read from the matching image position.
        return GridSampling.sampleGrid(image,
            dimension,
            dimension,
            QuadTransform.quadToQuad(
                low, low,  // topleft
                high, low,  // topright
                high, high,  // bottomright
                low, high,  // bottomleft
                rectInner1.x, rectInner1.y, rectInner2.x, rectInner2.y, rectInner3.x, rectInner3.y,
                rectInner4.x, rectInner4.y)
        );
    }

    /**
     * Side length in modules is 11+4L when compact and 15+4L when full; above 4 full layers it
     * adds 2*((L-4)/8+1), so L=5 gives 37 and L=12 gives 67.
     */
    public int getDimension() {
        if (compact) {
            return 11 + 4 * nbLayers;
        }
        if (nbLayers <= 4) {
            return 15 + 4 * nbLayers;
        }
        return 15 + 4 * nbLayers + 2 * ((nbLayers - 4) / 8 + 1);
    }

    /**
     * Entry k holds the corner bits that detect reads when corner k is the code's top-left corner:
     * for each corner in turn, the module before it, the corner and the module after it, read
     * clockwise. The top-left corner has three dark modules, the top-right two (the corner and the
     * one below it), the bottom-right one (the one above the corner) and the bottom-left none.
     */
    public static final int[] codewordTable = {0xEE0, 0x1DC, 0x83B, 0x707};

    /**
     * Samples {@code distance} modules on the line from p1 towards p2 and returns them as bits,
     * the first module being the highest bit.
     */
    public int sample(Point2 p1, Point2 p2, int distance) {
        // The step length is lineDist/distance, so the samples split the line into equal parts; a
        // 100 px side with distance 10 is read every 10 px.
        float lineDist = MathHelper.distance(p1.x, p1.y, p2.x, p2.y);
        float calcDist = lineDist / distance;
        float dx = calcDist * (p2.x - p1.x) / lineDist;
        float dy = calcDist * (p2.y - p1.y) / lineDist;

        int result = 0;

        // i stops at distance-1, so p2 itself is never read here; it is the start of the next
        // side.
        for (int i = 0; i < distance; i++) {
            float x = p1.x + i * dx;
            float y = p1.y + i * dy;
            boolean real = image.get(MathHelper.round(x), MathHelper.round(y));

            if (real) {
                result |= 1 << (distance - i - 1);
            }
        }
        return result;
    }

    /**
     * Returns 1 or -1 if the line between the points has mostly one color (by the color of the
     * start point), or 0 if the colors are mixed.
     */
    public int getLineColor(PixelPoint from, PixelPoint to) {
        // Moves in unit steps; ceil(lineDist) steps reach the end point, and the start pixel only
        // sets the reference color.
        float lineDist = MathHelper.distance(from.column, from.row, to.column, to.row);
        float dx = (to.column - from.column) / lineDist;
        float dy = (to.row - from.row) / lineDist;
        float x = from.column;
        float y = from.row;
        boolean startColor = image.get(from.column, from.row);
        int steps = (int) Math.ceil(lineDist);
        int changes = 0;

        for (int i = 0; i < steps; i++) {
            x += dx;
            y += dy;
            if (image.get(MathHelper.round(x), MathHelper.round(y)) != startColor) {
                changes++;
            }
        }

        // Changes are counted per pixel of length; 1 change on a 20 px line gives 0.05, which
        // counts as uniform, while over 0.9 means nearly every pixel differs from the start.
        float changeRatio = changes / lineDist;
        if (changeRatio > 0.1f && changeRatio < 0.9f) {
            return 0;
        }
        // Returns 1 when the line is mostly true pixels and -1 when mostly false: few changes keep
        // the start color, many flip it.
        return (changeRatio <= 0.1f) == startColor ? 1 : -1;
    }

    /** Simply encapsulates two values */
    public static final class PixelPoint {
        public final int column;
        public final int row;

        public PixelPoint(int column, int row) {
            this.column = column;
            this.row = row;
        }

        public Point2 toResultPoint() {
            return new Point2(column, row);
        }

        @Override
        public String toString() {
            // Formats the point as <column row>, for example <12 40>.
            StringBuilder result = new StringBuilder();
            result.append('<').append(column).append(' ').append(row).append('>');
            return result.toString();
        }
    }

    /**
     * Walks from the given point diagonally while the color stays the same, then along x and
     * then along y, and returns the last point found with that color.
     */
    public PixelPoint getFirstDifferent(PixelPoint init, boolean color, int dx, int dy) {
        // The start pixel itself is never tested on the diagonal; if the first step already
        // differs, the walk backs up to init.
        int x = init.column + dx;
        int y = init.row + dy;

        while (isInside(x, y) && image.get(x, y) == color) {
            x += dx;
            y += dy;
        }

        x -= dx;
        y -= dy;

        // From the last matching diagonal point, slides along x to the last matching column, then
        // along y, carrying the result further in the dx and dy directions.
        while (isInside(x, y) && image.get(x, y) == color) {
            x += dx;
        }
        x -= dx;

        while (isInside(x, y) && image.get(x, y) == color) {
            y += dy;
        }
        y -= dy;

        return new PixelPoint(x, y);
    }

    /**
     * Columns 0..width-1 and rows 1..height-1 count as inside.
     */
    public boolean isInside(int x, int y) {
        return x >= 0 && x < image.width && y > 0 && y < image.height;
    }

    /**
     * Tests the pixel that MathHelper.round picks for each float coordinate.
     */
    public boolean isInBounds(Point2 p) {
        return isInside(MathHelper.round(p.x), MathHelper.round(p.y));
    }
}
