/*
 * Feature that always reports itself as transient. isTransient is final, so subclasses cannot
 * change it.
 */
package talnolor;

public class TransientFeature extends BaseFeature {

    @Override
    public final boolean isTransient() {
        return true;
    }
}
