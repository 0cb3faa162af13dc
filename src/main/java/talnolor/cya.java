/*
 * Keeps the given x94 as an h4c; another argument type fails with ClassCastException.
 */
package talnolor;

public final class cya<T> extends u0<T> {

    public final h4c b;

    public cya(x94<? super iy3<? super T>, ? super e22<? super l5d>, ? extends Object> x) {
        super();
        this.b = (h4c) x;
    }
}
