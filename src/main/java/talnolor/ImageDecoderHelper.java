/*
 * Sets a decoder's allocator to 1, the platform's software allocator value.
 */
package talnolor;

import android.graphics.ImageDecoder;

public final class ImageDecoderHelper {
   public static void useSoftwareAllocator(ImageDecoder decoder) {
      decoder.setAllocator(1);
   }
}
