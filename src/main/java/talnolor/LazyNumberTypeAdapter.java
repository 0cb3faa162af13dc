/*
 * Reads and writes JSON numbers through a configurable parse policy. b is a shared instance that
 * uses the lazily parsed policy.
 */
package talnolor;

public final class LazyNumberTypeAdapter extends g1d {
    public static final u69 b = new u69(new LazyNumberTypeAdapter(mtc.LAZILY_PARSED_NUMBER));
    public final mtc numberPolicy;

    public LazyNumberTypeAdapter(mtc toNumberPolicy) {
        this.numberPolicy = toNumberPolicy;
    }

    @Override
    public final Object a(tw6 in) {
        Number number;
        ax6 peek = in.v0();
        int ordinal = peek.ordinal();
        // Token ordinals 5 and 6 go to the policy, 8 is consumed through q0() and yields null, and
        // any other token throws with the token and its path.
        if (ordinal == 5 || ordinal == 6) {
            number = this.numberPolicy.b(in);
        } else if (ordinal == 8) {
            in.q0();
            number = null;
        } else {
            throw new xw6("Expecting number, got: " + peek + "; at path " + in.r());
        }
        return number;
    }

    @Override
    public final void b(nx6 out, Object value) {
        // value must be a Number or null; any other type throws ClassCastException here.
        out.Y((Number) value);
    }
}
