/*
 * Offset value holding two ints, first and second, which the matching accessors return. The third
 * to sixth components are always 0, and longValue is always 0L. It is serialized with
 * SerializableOffsetSerializer, the serializer that the companion also hands out.
 */
package talnolor;

@SerializableWith(with = SerializableOffsetSerializer.class)
public final class SerializableOffset extends OffsetValue {

    public static final Companion Companion = new Companion();

    public final int first;
    public final int second;

    /**
     * Gives callers the serializer without referring to the serializer class directly.
     */
    public static final class Companion {
        public final KSerializer<SerializableOffset> serializer() {
            return SerializableOffsetSerializer.INSTANCE;
        }
    }

    public SerializableOffset(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int second() {
        return second;
    }

    /**
     * Only the first two components carry data, and the rest are fixed at zero.
     */
    @Override
    public final int third() {
        return 0;
    }

    @Override
    public final int fourth() {
        return 0;
    }

    @Override
    public final int fifth() {
        return 0;
    }

    @Override
    public final int sixth() {
        return 0;
    }

    @Override
    public final int first() {
        return first;
    }

    @Override
    public final long longValue() {
        return 0L;
    }
}
