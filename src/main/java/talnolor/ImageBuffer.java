/*
 * Wraps raw image bytes together with width, height, image type and orientation. The constructor
 * rejects arrays smaller than width*height, so 640x480 needs at least 307200 bytes.
 */
package talnolor;

import android.graphics.Rect;

public final class ImageBuffer {
    public final ByteSlice data;
    public final int orientation;
    public final int imageType;
    public Rect cropRect;
    public boolean mirrored;

    public ImageBuffer(byte[] bytes, int width, int height, int imageType, int orientation) {
        this.data = new ByteSlice(bytes, width, height);
        this.orientation = orientation;
        this.imageType = imageType;
        if (width * height <= bytes.length) {
            return;
        }
        throw new IllegalArgumentException(StringBuilderKt.concat(width, "Image data does not match the resolution. ", "x", " > ", height).append(bytes.length).toString());
    }
}
