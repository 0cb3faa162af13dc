/*
 * Size source that is never fixed and always acts as a delegate. Each getSize call asks the
 * assigned source, so that field must be set first.
 */
package talnolor;

public final class WrappedSizeSource extends BaseSizeSource {
    public SizeSource source;

    @Override
    public final int getSize() {
        return this.source.computeSize();
    }

    @Override
    public final boolean isFixed() {
        return false;
    }

    @Override
    public final boolean isDelegate() {
        return true;
    }
}
