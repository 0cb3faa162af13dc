/*
 * Stored x94 lambda that calls uz7.e again with its saved state and content. It ignores the second
 * argument apart from unboxing it.
 */
package talnolor;

public final class oz7 implements x94 {
    public final vz7 b;
    public final f01 f;
    public final int h;

    public oz7(vz7 state, f01 content, int changed) {
        this.b = state;
        this.f = content;
        this.h = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer) object2).intValue();
        // Sets bit 0 in the saved changed bits before passing them through lha.a; for example, h =
        // 4 becomes lha.a(5).
        int mergedChanged = lha.a(h | 1);
        uz7.e(b, f, (r61) object, mergedChanged);
        return l5d.a;
    }
}
