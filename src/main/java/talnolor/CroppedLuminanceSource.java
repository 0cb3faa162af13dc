/*
 * Grayscale frame exposing the top-left width×height area of a larger row-major buffer of
 * dataWidth×dataHeight bytes; it copies only when the crop differs from the buffer.
 */
package talnolor;

public final class CroppedLuminanceSource extends GrayscaleFrame {
    public final byte[] data;
    public final int dataWidth;
    public final int dataHeight;

    public CroppedLuminanceSource(byte[] data, int dataWidth, int dataHeight, int width, int height) {
        super(width, height);
        if (width > dataWidth || height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
    }

    @Override
    public final byte[] getMatrix() {
        int width = this.width;
        int height = this.height;
        int i = this.dataWidth;
        // A full-size crop returns the backing array itself, so writes to the result change the
        // source data.
        if (width == i && height == this.dataHeight) {
            return this.data;
        }
        int size = width * height;
        byte[] bArr = new byte[size];
        if (width == i) {
            System.arraycopy(this.data, 0, bArr, 0, size);
            return bArr;
        }
        int offset = 0;
        // Rows are copied one at a time with a source stride of dataWidth; for a 10-wide buffer
        // and a 4×3 crop, bytes 0–3, 10–13 and 20–23 land at 0, 4 and 8.
        for (int row = 0; row < height; row++) {
            System.arraycopy(this.data, offset, bArr, width * row, width);
            offset += i;
        }
        return bArr;
    }

    @Override
    public final byte[] getRow(int i, byte[] bArr) {
        if (i < 0 || i >= this.height) {
            throw new IllegalArgumentException("Requested row is outside the image: ".concat(String.valueOf(i)));
        }
        int width = this.width;
        // The caller's array is reused when it holds at least width bytes; only its first width
        // bytes are overwritten.
        if (bArr == null || bArr.length < width) {
            bArr = new byte[width];
        }
        System.arraycopy(this.data, i * this.dataWidth, bArr, 0, width);
        return bArr;
    }
}
