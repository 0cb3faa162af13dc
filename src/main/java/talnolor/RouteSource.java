/*
 * Closed hierarchy of body sources. The private constructor means only the nested classes can
 * extend it, covering empty, byte-array, vector, null and suspending-write content. By default, a
 * source reports no length, no source info and empty headers.
 */
package talnolor;

public abstract class RouteSource {

    // Prevent external subclasses
    private RouteSource() {}

    public abstract static class EmptySource extends RouteSource {

        public EmptySource() {}
    }

    public abstract static class ByteSource extends RouteSource {

        public ByteSource() {}

        public abstract byte[] readBytes();
    }

    public abstract static class VectorSource extends RouteSource {

        public VectorSource() {}

        public abstract JsonFormat getFormat();
    }

    public abstract static class NullSource extends RouteSource {

        public NullSource() {}
    }

    public abstract static class SuspendSource extends RouteSource {

        public SuspendSource() {}

        /**
         * Suspending write into the given channel, driven by a Kotlin continuation.
         */
        public abstract Object read(WriteChannel source, Continuation<? super Unit> continuation);
    }

    public Long getLength() {
        return null;
    }

    public SourceInfo getSource() {
        return null;
    }

    public Headers getHeaders() {
        Headers.Companion.getClass();
        return EmptyHeaders.EMPTY;
    }
}
