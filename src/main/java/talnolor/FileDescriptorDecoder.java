/*
 * Resource decoder for ParcelFileDescriptor inputs. It wraps each descriptor, together with the
 * downsampler's header parsers and array pool, in a file descriptor input and lets the downsampler
 * decode it at the requested size.
 */
package talnolor;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class FileDescriptorDecoder implements ResourceDecoder {
    public final ImageDownsampler downsampler;

    public FileDescriptorDecoder(ImageDownsampler imageDownsampler) {
        this.downsampler = imageDownsampler;
    }

    @Override
    public final boolean canDecode(Object obj, DecodeOptions decodeOptions) {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
        // Accepts every descriptor; only an argument of another type fails, and it fails in the
        // cast.
        return true;
    }

    @Override
    public final DecodedResource decode(Object obj, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
        ImageDownsampler imageDownsampler = this.downsampler;
        // The two requested dimensions and the options pass through unchanged, along with the
        // downsampler's empty callbacks.
        return imageDownsampler.decode(new ImageInputs.FileDescriptorInput(parcelFileDescriptor, imageDownsampler.imageHeaderParsers, imageDownsampler.arrayPool), i, i2, decodeOptions, ImageDownsampler.EMPTY_CALLBACKS);
    }
}
