/*
 * Exposes tx2.a as the static float a, copied once when the class is initialized.
 */
package talnolor;

public final class ox2 {
    public static final float a;

    static  {
        a = tx2.a;
    }
}
