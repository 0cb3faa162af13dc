/*
 * Glide options for GIF decoding: a decode format defaulting to DecodeFormat.DEFAULT and an
 * animation-disable flag defaulting to false, each keyed by a string.
 */
package talnolor;

import com.bumptech.glide.load.DecodeFormat;

public final class GlideGifOptions {
    public static final Option<DecodeFormat> DECODE_FORMAT = Option.of(DecodeFormat.DEFAULT, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    public static final Option<Boolean> DISABLE_ANIMATION = Option.of(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
