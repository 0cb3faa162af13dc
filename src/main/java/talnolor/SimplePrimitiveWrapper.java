/*
 * Wraps a keyset's primitive set into a single Tag primitive. The wrapper requires a primary
 * entry, walks every entry list casting each primitive to Tag, and then returns an EmptyPrimitive.
 */
package talnolor;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.List;

public final class SimplePrimitiveWrapper implements PrimitiveWrapper {
    public static final SimplePrimitiveWrapper instance = new SimplePrimitiveWrapper();

    @Override
    public final Class<Tag> getPrimitiveClass() {
        return Tag.class;
    }

    @Override
    public final Class<Tag> getInputPrimitiveClass() {
        return Tag.class;
    }

    @Override
    public final Object wrap(final KeysetBuilderInput keysetHandlePrimitiveSet) throws GeneralSecurityException {
        // A set without a primary is rejected with GeneralSecurityException before any entry is
        // examined.
        if (keysetHandlePrimitiveSet.primary == null) {
            throw new GeneralSecurityException("no primary in primitive set");
        }
        final Iterator iterator = keysetHandlePrimitiveSet.primitives.values().iterator();
        while (iterator.hasNext()) {
            // Each map value is a list of entries; a primitive that is not a Tag fails the cast
            // with ClassCastException and stops the wrap.
            for (final KeysetBuilderInput.PrimitiveEntry keyPrimitiveWrapper : (List<KeysetBuilderInput.PrimitiveEntry>) iterator.next()) {
                final Tag primitive = (Tag) keyPrimitiveWrapper.primitive;
            }
        }
        return new EmptyPrimitive();
    }

    /**
     * A Tag implementation with no members of its own, returned by every wrap that succeeds.
     */
    public static final class EmptyPrimitive implements Tag {
    }
}
