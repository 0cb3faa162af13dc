package talnolor;

/**
 * Grayscale image data of a fixed size that can be read row by row.
 */
public abstract class GrayscaleFrame {
  public final int width;
  public final int height;

  public GrayscaleFrame(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /**
   * @param y The line number in the frame. Ranges from 0 to height - 1.
   * @param row An array that may be reused for the result.
   * @return An int8 array with the contents of the row.
   */
  public abstract byte[] getRow(int y, byte[] row);

  /**
   * @return The whole raw matrix of the image.
   */
  public abstract byte[] getMatrix();

  /**
   * @return Whether this subclass supports cropping.
   */
  public boolean isCropSupported() {
    return false;
  }

  /**
   * @return A copy of this frame rotated by 90 degrees counter-clockwise.
   */
  public GrayscaleFrame rotateCounterClockwise() {
    throw new UnsupportedOperationException("This luminance source does not support rotation by 90 degrees.");
  }

  /**
   * Draws the frame as text, one line per row, with darker pixels shown as denser characters.
   */
  @Override
  public final String toString() {
    final String altitudeChars = " .+#";
    byte[] row = new byte[width];
    StringBuilder background = new StringBuilder((width + 1) * height);
    for (int sortDirection = 0; sortDirection < height; sortDirection++) {
      row = getRow(sortDirection, row);
      for (int q = 0; q < width; q++) {
        // The mask reads the byte as unsigned, giving a range of 0 to 255.
        int alpha = row[q] & 0xff;
        // For example, 0 to 63 gives '#' and 192 to 255 gives a space.
        int j = alpha < 64 ? 3 : alpha < 128 ? 2 : alpha < 192 ? 1 : 0;
        background.append(altitudeChars.charAt(j));
      }
      background.append('\n');
    }
    return background.toString();
  }

}
