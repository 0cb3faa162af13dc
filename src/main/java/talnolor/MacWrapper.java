package talnolor;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

/**
 * {@link MacPrimitive} backed by a {@link Prf}.
 *
 * <p>The tag is prefixed with an output prefix; for legacy keys a zero byte is appended to the
 * data before the tag is computed.
 */
public final class MacWrapper implements MacPrimitive {

  public final Prf primitive;
  public final int tagSize;
  public final byte[] outputPrefix;

  // Appended to the data before the tag is computed
  public final byte[] versionPrefix;

  // A single zero byte.
  public static final byte[] ZERO_BYTE = new byte[] {0};

  /**
   * Tag sizes under 10 bytes are rejected.
   */
  public MacWrapper(final HmacPrf primitive, int tagSize)
      throws InvalidAlgorithmParameterException {
    this.primitive = primitive;
    this.tagSize = tagSize;
    // With no prefixes, the output is the tag alone.
    this.outputPrefix = new byte[0];
    this.versionPrefix = new byte[0];

    if (tagSize < 10) {
      throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
    }

    // Lets the primitive reject a tag size it does not support
    primitive.compute(tagSize, new byte[0]);
  }

  /**
   * The output is outputPrefix followed by a tagSize-byte tag. For example, a 5-byte prefix and a
   * 16-byte tag give 21 bytes.
   */
  public final byte[] computeMac(byte[] data) throws GeneralSecurityException {
    // For LEGACY keys a single zero byte is appended to the data first, so the tag differs from a
    // plain tag over the same data.
    if (versionPrefix.length > 0) {
      return ByteArrays.concat(
          outputPrefix, primitive.compute(tagSize, ByteArrays.concat(data, versionPrefix)));
    } else {
      return ByteArrays.concat(outputPrefix, primitive.compute(tagSize, data));
    }
  }

  /**
   * A LEGACY variant sets versionPrefix to a single zero byte; other variants leave it empty.
   */
  public MacWrapper(AesCmacKey key) throws GeneralSecurityException {
    this.primitive = new AesCmacPrf(key.keyBytes.bytes.toByteArray());
    AesCmacParameters parameters = key.parameters;
    this.tagSize = parameters.tagSize;
    this.outputPrefix = key.outputPrefix.toByteArray();
    if (parameters.variant.equals(AesCmacParameters.Variant.LEGACY)) {
      // The copy keeps the shared ZERO_BYTE array from being exposed through this field.
      this.versionPrefix = Arrays.copyOf(ZERO_BYTE, 1);
    } else {
      this.versionPrefix = new byte[0];
    }
  }

  public MacWrapper(HmacKey key) throws GeneralSecurityException {
    // The algorithm name is "HMAC" followed by the hash type of the key.
    this.primitive = new HmacPrf("HMAC" + key.parameters.hashType,
        new SecretKeySpec(key.keyBytes.bytes.toByteArray(), "HMAC"));
    HmacParameters parameters = key.parameters;
    this.tagSize = parameters.tagSize;
    this.outputPrefix = key.outputPrefix.toByteArray();
    HmacParameters.Variant legacy = HmacParameters.Variant.LEGACY;
    if (parameters.variant.equals(legacy)) {
      this.versionPrefix = Arrays.copyOf(ZERO_BYTE, 1);
    } else {
      this.versionPrefix = new byte[0];
    }
  }

}
