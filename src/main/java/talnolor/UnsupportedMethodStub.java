/*
 * Schema info stub in which every method throws NoSuchMethodError, so any call fails at runtime.
 */
package talnolor;

public final class UnsupportedMethodStub implements MessageSchemaInfo {

    @Override
    public final KeyMaterial getSyntax() {
        throw new NoSuchMethodError();
    }

    @Override
    public final KeyPolicy getDescriptor() {
        throw new NoSuchMethodError();
    }

    @Override
    public final boolean hasRawDescriptor() {
        throw new NoSuchMethodError();
    }
}
